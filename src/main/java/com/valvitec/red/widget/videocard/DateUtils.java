/*
 * Static helpers that turn Dates and millisecond counts into calendar fields and display strings.
 * Each field getter reads one Calendar field in the default time zone and uses the current time
 * when given null. getTimeFormatText uses getYear to choose between relative text and an absolute
 * date, and the absolute strings are built with the utilcode TimeUtils.date2String pattern
 * formatter.
 */
package com.valvitec.red.widget.videocard;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：时间日期工具类<br>
 */
public class DateUtils {

    /**
     * 获取日期年，date为空时取当前时间 <br>
     */
    public static int getYear(Date date) {
        Calendar calendar;
        // Calendar.getInstance starts at the current instant, which is what is returned when date
        // is null.
        calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取日期月（从0开始） <br>
     */

    public static int getMonth(Date date) {
        Calendar calendar;
        calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // MONTH is zero-based, so January gives 0 and December gives 11.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取日期日 <br>
     */
    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日期小时（12小时制） <br>
     */
    public static int getH(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // HOUR is the 12-hour field, so midnight and noon both give 0 and 15:30 gives 3.
        return calendar.get(Calendar.HOUR);
    }

    /**
     * 获取日期分钟 <br>
     */
    public static int getM(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取日期秒 <br>
     */
    public static int getS(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.SECOND);
    }

    /**
     * @Title: getHourSecondMinutes
     * @Description:时分秒
     */
    public static String getHourSecondMinutes(long dissDateTime) {
        // Truncates to whole days so only the time-of-day remainder is formatted; 90061000 ms is
        // one day plus 3661000 ms and yields 01:01:01, with the day dropped.
        long dissDate = dissDateTime / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
        long hour = (dissDateTime - dissDate) / (60 * 60 * 1000);
        long minutes = (dissDateTime - dissDate - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (dissDateTime - dissDate - hour * (60 * 60 * 1000) - minutes * (60 * 1000)) / (1000);
        String strMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
        String strSecond = second < 10 ? "0" + second : "" + second;
        String strHour = hour < 10 ? "0" + hour : "" + hour;
        return strHour + ":" + strMinutes + ":" + strSecond;
    }

    /**
     * @Title: getHourSecondMinutes2
     * @Description:分秒
     */
    public static String getHourSecondMinutes2(int sourceTime) {
        // The hour is still subtracted to get the minutes but is left out of the result, so
        // 3725000 ms gives 02:05.
        long dissDateTime = sourceTime;
        long dissDate = dissDateTime / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
        long hour = (dissDateTime - dissDate) / (60 * 60 * 1000);
        long minutes = (dissDateTime - dissDate - hour * (60 * 60 * 1000)) / (60 * 1000);
        long second = (dissDateTime - dissDate - hour * (60 * 60 * 1000) - minutes * (60 * 1000)) / (1000);
        String strMinutes = minutes < 10 ? "0" + minutes : "" + minutes;
        String strSecond = second < 10 ? "0" + second : "" + second;
        return strMinutes + ":" + strSecond;
    }

    /**
     * 时间格式化
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();// 时间差
        long r = 0;
        // Anything under a minute is reported as one minute ago, including a future date, whose
        // difference is negative.
        if (diff < 60 * 1000) {
            return "1" + "分钟" + "前";
        } else if (diff < 60 * 60 * 1000) {
            r = (diff / (60 * 1000));
            return r + "" + "分钟" + "前";
        } else if (diff >= 60 * 60 * 1000 && diff <= 24 * 60 * 60 * 1000) {
            r = (diff / ((60 * 60) * 1000));
            long va6 = diff % ((60 * 60) * 1000);
            if (va6 < 60 * 1000) {
                return r + "" + "小时" + "前";
            } else {
                return r + "" + "小时" + va6 / (60 * 1000) + "" + "分钟" + "前";
            }
        } else if (getYear(null) == getYear(date) && diff > 24 * 60 * 60 * 1000) {
            return TimeUtils.date2String(date, "MM月dd日 HH:mm");
        } else if (getYear(null) > getYear(date)) {
            return TimeUtils.date2String(date, "yyyy年MM月dd日 HH:mm");
        }
        return "刚刚";
    }

    /**
     * 获取前月的第一天 <br>
     *
     * @param monthCount 往前推的月数
     */
    public static String getFrontMonthFirst(int monthCount) {
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        // Moving back monthCount months before pinning the day to 1 keeps the result in the target
        // month.
        cal_1.add(Calendar.MONTH, -monthCount);
        cal_1.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号
        cal_1.set(Calendar.HOUR_OF_DAY, 0);
        cal_1.set(Calendar.MINUTE, 0);
        cal_1.set(Calendar.SECOND, 0);
        return TimeUtils.date2String(cal_1.getTime(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 获取前月的最后一天 <br>
     *
     * @param monthCount 往前推的月数
     */
    public static String getFrontMonthLast(int monthCount) {
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        cal_1.add(Calendar.MONTH, 1 - monthCount);
        // Day 0 makes the lenient Calendar roll back to the previous month's last day; with
        // monthCount 1 in March, adding 0 months keeps March and day 0 becomes the last day of
        // February.
        cal_1.set(Calendar.DAY_OF_MONTH, 0);// 设置为上月最后一天
        cal_1.set(Calendar.HOUR_OF_DAY, 23);
        cal_1.set(Calendar.MINUTE, 59);
        cal_1.set(Calendar.SECOND, 59);
        return TimeUtils.date2String(cal_1.getTime(), "yyyy-MM-dd HH:mm");
    }

}
