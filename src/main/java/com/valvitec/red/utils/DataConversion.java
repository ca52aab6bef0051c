/*
 * Converts bytes to text and reformats dates for display. Most String methods choose a source
 * pattern and a target pattern, then hand both to dateChangeToDate, which parses and reformats.
 * The Date overloads format directly with a new SimpleDateFormat that uses the default locale and
 * time zone. Two wrappers first ask isThisYear whether to drop the year, and getCleanMonthTen and
 * getCleanMonthFour build future dates from the current clock. Every parse catches ParseException,
 * prints it and returns the input string, null or false instead.
 */
package com.valvitec.red.utils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataConversion {
    /**
     * Decodes the bytes as UTF-8; a null array yields null rather than an exception.
     */
    public static String byteToString(byte[] path) throws UnsupportedEncodingException {
        String content = null;
        if(path != null){
            content = new String(path, "UTF-8");
        }
        return content;
    }

    /**
     * Parses with the 12-hour hh field and keeps only the yyyy-MM-dd part; text that fails to
     * parse comes back unchanged through dateChangeToDate.
     */
    public static String dateChange(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd hh:mm:ss";
        String changeFormat="yyyy-MM-dd";
        dataChange=dateChangeToDate(sourceString,sourceFormat,changeFormat);
        return dataChange;
    }

    public static String dateChange(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    public static String dateChangeYYMM(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }
    public static String dateChangeYYMMDD(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(date);
    }
    /**
     * HH is the 24-hour clock, so afternoon times read 13 to 23 with no AM/PM marker.
     */
    public static String dateChangehhmm(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }
    public static String dateChangeYY_MM(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }
    /**
     * Returns the two-digit day of month, which getCleanMonthTen parses back to an int.
     */
    public static String getChangedd(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(date);
    }
    public static String dateChangeYYmmddhhmmss(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String ChangeDate(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd hh:mm:ss";
        String changeFormat="yyyy.MM.dd";
        dataChange=dateChangeToDate(sourceString,sourceFormat,changeFormat);
        return dataChange;
    }
    public static String dateTohhmmss(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="HH:mm:ss";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    /**
     * Input and output use the same pattern, so this normalises the text. Characters after the
     * seconds are dropped, and the lenient default rolls out-of-range fields over: minute 75
     * becomes the next hour plus 15.
     */
    public static String dateToyymmddhhmmss(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="yyyy-MM-dd HH:mm:ss";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    /**
     * Reads the compact form with Chinese year, month and day labels and no space before the hour,
     * and writes the dashed form; the seconds are always 00 because the source has none.
     */
    public static String dateTospecial(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy年MM月dd日HH:mm";
        String ChangeFormat="yyyy-MM-dd HH:mm:ss";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    public static String dateTommddhhmmss(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="MM-dd HH:mm:ss";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    public static String dateToyymmddhhmm(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="yyyy-MM-dd HH:mm";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    public static String dateTommddhhmm(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="MM-dd HH:mm";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    public static String dateToyymmddhhmmssSSS(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss.SSS";
        String ChangeFormat="yyyy-MM-dd HH:mm:ss.SSS";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    /**
     * Drops the year when isThisYear reports the current year, so recent values show MM-dd
     * HH:mm:ss and older ones the full stamp. Unparseable input fails both checks and is returned
     * as given.
     */
    public static String dateToyymmddhhmmssOrmmddhhmmss(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="MM-dd HH:mm:ss";
        String FullTime="yyyy-MM-dd HH:mm:ss";
        if(isThisYear(sourceString)==true){
            dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        }else{
            dataChange=dateChangeToDate(sourceString,sourceFormat,FullTime);
        }
        return dataChange;
    }
    /**
     * Makes the same year choice as the method above, but uses Chinese month and day labels; the
     * year label appears only for other years.
     */
    public static String dateToHanZimmddhhmm(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="MM月dd日 HH:mm";
        String FullTime="yyyy年MM月dd日 HH:mm";
        if(isThisYear(sourceString)==true){
            dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        }else{
            dataChange=dateChangeToDate(sourceString,sourceFormat,FullTime);
        }
        return dataChange;
    }
    /**
     * Outputs yyyy-MM-dd, the same result as dateChange(String).
     */
    public static String dateTommdd(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd hh:mm:ss";
        String ChangeFormat="yyyy-MM-dd";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    public static String dateTotime(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd HH:mm:ss";
        String ChangeFormat="MM月dd日 HH:mm";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }
    public static String dateToyymm(String date){
        String dataChange=null;
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd hh:mm:ss";
        String ChangeFormat="yyyy年MM月";
        dataChange=dateChangeToDate(sourceString,sourceFormat,ChangeFormat);
        return dataChange;
    }

    /**
     * Parses sourceString with sourceFormat and formats the result with changeFormat. Both
     * formatters are created per call, so no state is shared between calls. Parsing reads from the
     * start of the string and ignores anything after a complete match. On ParseException the trace
     * is printed and the original text is returned, so a caller cannot tell a failed conversion
     * from input that was already in the target form.
     */
    public static String dateChangeToDate(String sourceString,String sourceFormat,String changeFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
        SimpleDateFormat changeDate=new SimpleDateFormat(changeFormat);
        Date source_date=null;
        try {
            source_date=sdf.parse(sourceString);
            return changeDate.format(source_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sourceString;
    }

    /**
     * Returns midnight of the parsed yyyy-MM-dd day in the default time zone, or null when parsing
     * fails.
     */
    public static Date StringChangeToDate(String date){
        String sourceString=date;
        String sourceFormat="yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
        Date source_date=null;
        try {
            source_date=sdf.parse(sourceString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return source_date;
    }
    /**
     * Compares the current calendar year with the year of the parsed date; getYear counts from
     * 1900, hence the added 1900. A parse failure leaves date_y at 0, which never equals the
     * current year, so the result is false.
     */
    public static boolean isThisYear(String date){
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        int date_y=0;
        try {
            date_y=sdf.parse(date).getYear()+1900;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return y==date_y;
    }

    /**
     * Returns a yyyy-MM-dd date on the 21st: 9 months ahead when today is past the 21st, 8 months
     * ahead otherwise. The lenient calendar carries month overflow into the next year: month index
     * 6 plus 9 is 15, which becomes index 3 of the following year. MONTH and DAY_OF_MONTH are both
     * set before getTime, so starting on the 31st does not spill past the target month.
     */
    public static String getCleanMonthTen(){
        String source_date;
        Calendar calendar =Calendar.getInstance();
       if( Integer.parseInt(getChangedd(new Date()))>21){
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)+9);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt("21"));
            Date date=calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            source_date=sdf.format(date);

        }else {
           calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)+8);
           calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt("21"));
           Date date=calendar.getTime();
           SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
           source_date=sdf.format(date);
       }
        return source_date;
    }
    /**
     * Uses the same steps with a fixed offset, three months ahead on the 9th; the calendar handles
     * rollover into the next year.
     */
    public static String getCleanMonthFour(){
        String source_date;
        Calendar calendar =Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)+3);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt("9"));
        Date date=calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        source_date=sdf.format(date);
        return source_date;
    }
}
