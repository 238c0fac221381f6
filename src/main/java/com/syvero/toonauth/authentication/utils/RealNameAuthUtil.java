/*
 * Reads the real-name audit info, stored as a JSON string under one key of a private
 * SharedPreferences file, and parses it with Gson into TNPUserNewAuditInfo.
 */
package com.syvero.toonauth.authentication.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.syvero.toon.ToonApplication;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;

public class RealNameAuthUtil {

    public static final String PREFS_NAME = "real_name_auth";
    public static final String KEY_INFO = "real_name_info";
    private static final RealNameAuthUtil INSTANCE = new RealNameAuthUtil();

    public static RealNameAuthUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The real-name info that the auth module stored, or null when there is none.
     */
    public TNPUserNewAuditInfo readRealNameInfo() {
        // Uses the application context, so it returns nothing useful before
        // ToonApplication.onCreate has run.
        String json = ToonApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_INFO, null);
        // A new Gson on every call; malformed JSON makes fromJson throw JsonSyntaxException.
        return json == null ? null : new Gson().fromJson(json, TNPUserNewAuditInfo.class);
    }
}
