/*
 * Declares no fields or methods of its own.
 */
package com.syvero.toonauth.authentication.bean;

public class TNPUserNewAuditStatus {
}
