/*
 * Subclass of the share module's ShareBean that adds nothing of its own.
 */
package com.syvero.relationship.bean;

public class ShareBean extends com.syvero.toon.third.share.bean.ShareBean {
}
