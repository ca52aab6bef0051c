package com.valvitec.red.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date fields in the default time zone; a null date means now.
 */
public class DateUtils {

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * Month of the year counted from 1 (January is 1).
     */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }
}
