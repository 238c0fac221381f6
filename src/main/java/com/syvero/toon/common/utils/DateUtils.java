/*
 * Parses a date string with a pattern in the default locale, and turns a Date into epoch
 * milliseconds.
 */
package com.syvero.toon.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static Date getDateTime(String date, String format) throws ParseException {
        // A new SimpleDateFormat on every call, so no formatter is shared between threads; text
        // that doesn't match the pattern throws ParseException.
        return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
    }

    public static long getLongTime(Date date) {
        return date.getTime();
    }
}
