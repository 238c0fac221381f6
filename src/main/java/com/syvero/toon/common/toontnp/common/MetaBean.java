/*
 * Empty type passed to ToonModelListener.onSuccess with the data.
 */
package com.syvero.toon.common.toontnp.common;

public class MetaBean {
}
