/*
 * Shows a short toast of a string resource through the application context, so callers need no
 * Context.
 */
package com.syvero.toon.common.utils;

import android.widget.Toast;

import com.syvero.toon.ToonApplication;

public class ToastUtil {

    public static void showTextViewPrompt(int resId) {
        Toast.makeText(ToonApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
