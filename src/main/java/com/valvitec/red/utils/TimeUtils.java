/*
 * Works out local-time day boundaries from the current Calendar, tests whether a date falls within
 * days 20 to 23 of the current month, and formats a millisecond duration as hours, minutes and
 * seconds.
 */
package com.valvitec.red.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {



    public static long getTimeSecond(){
        Calendar calendar = Calendar.getInstance();
        // Hour 24 of yesterday rolls over to 00:00 today. The result is in milliseconds and keeps
        // the current millisecond field, which set() does not change.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) - 1, 24, 0, 0);
        return calendar.getTime().getTime();
    }
    public static long getTime1(){
        Calendar calendar = Calendar.getInstance();
        // Hour 24 of today rolls over to 00:00 tomorrow, and the result is in seconds.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) , 24, 0, 0);
        return calendar.getTime().getTime()/1000;
    }


    public static long getTimeSecond(int day){
        Calendar calendar = Calendar.getInstance();
        // Hour 24 of the given day in this month rolls over to the next midnight, so day 5 gives
        // the 6th at 00:00.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), day, 24, 0, 0);
        return calendar.getTime().getTime();
    }


    public static boolean isConstanttDate(Date date) {
        Calendar begin = Calendar.getInstance();
        begin.set(begin.get(Calendar.YEAR), begin.get(Calendar.MONTH), 20, 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), 23, 23, 59, 59);
        Calendar date1 = Calendar.getInstance();
        date1.setTime(date);
        // Both bounds are exclusive, so a date exactly equal to either bound returns false.
        return (date1.after(begin) && date1.before(end));
    }


    public static String getHourSecondMinutes(long timestamp){

        long time = timestamp / (1000);
        String houStr = null, minuteStr = null, secondStr = null;

        long hour = 0, minute = 0, second = 0;

        // 天
        long day = time / (3600 * 24);
        if (day > 0) {
            hour = day * 24 + 0;
        } else {
            hour = 0;
        }
        // Hours do not wrap at 24. For example, 90061000 ms is 90061 s, which gives 24 + 1 = 25
        // hours, 1 minute and 1 second, so the result is "25:01:01".
        hour = time % (3600 * 24) / 3600 + hour;
        if (hour < 10) {
            houStr = "0" + hour;
        } else {
            houStr = "" + hour;
        }

        minute = time % 3600 / 60;
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        second = time % 60;
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = "" + second;
        }
        return houStr + ":" + minuteStr + ":" + secondStr;
    }
}
