package com.syvero.toon;

public final class Manifest {
    /**
     * Each permission string carries the package name com.syvero.mianyangkebohui, the same value
     * as APPLICATION_ID in BuildConfig.
     */
    public static final class permission {
        public static final String
                C2D_MESSAGE = "com.syvero.mianyangkebohui.permission.C2D_MESSAGE",
                MESSAGE = "com.syvero.mianyangkebohui.push.permission.MESSAGE",
                MIPUSH_RECEIVE = "com.syvero.mianyangkebohui.permission.MIPUSH_RECEIVE",
                center = "com.syvero.mianyangkebohui.permission.service.center",
                mianyangkebohui = "getui.permission.GetuiService.com.syvero.mianyangkebohui";

    }
}
