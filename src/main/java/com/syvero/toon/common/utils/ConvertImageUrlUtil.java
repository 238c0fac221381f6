package com.syvero.toon.common.utils;

import android.text.TextUtils;

public class ConvertImageUrlUtil {

    /**
     * Puts express before the file extension, e.g. "a/b.png" with "_700_700_90_0" gives
     * "a/b_700_700_90_0.png"; a name without extension gets it appended.
     */
    public static String convertUrlByExpress(String url, String express) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int dot = url.lastIndexOf('.');
        if (dot <= url.lastIndexOf('/')) {
            return url + express;
        }
        return url.substring(0, dot) + express + url.substring(dot);
    }
}
