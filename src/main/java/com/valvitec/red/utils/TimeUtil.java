package com.valvitec.red.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Server time text to epoch milliseconds.
 */
public class TimeUtil {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone. Empty or unreadable text gives 0.
     */
    public static long getTimeS(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
