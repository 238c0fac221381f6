/*
 * Share content as a list of entries, one map of keyed values per channel, plus an int share
 * source.
 */
package com.syvero.toon.third.share.bean;

import java.util.List;
import java.util.Map;

/**
 * Share content: one entry per channel (shareChannel, shareContentTitle, shareContentDescribe,
 * shareContentUrl, ...).
 */
public class ShareBean {

    /**
     * Readers look values up by key, e.g. CommonSharePanel reads shareChannel, shareOperatorUrl,
     * shareContentTitle, shareContentDescribe and shareContentUrl.
     */
    private List<Map<String, Object>> list;
    private int shareSource;

    public List<Map<String, Object>> getList() {
        return list;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
    }

    public int getShareSource() {
        return shareSource;
    }
}
