/*
 * Rounding and arithmetic helpers for doubles and BigDecimals. Double inputs go through
 * Double.toString before becoming BigDecimal, so the math works on the short decimal form a double
 * prints as, not on its exact binary value. The double-based methods turn results back into
 * Double, while the Big methods keep BigDecimal. Division uses ten decimal places with half-up
 * rounding.
 */
package com.valvitec.red.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BigDecimalUtils {

    public static final int MONEY_POINT=2;

    public static String format(double v, int baoliu) {
        // Rounding from the printed form makes 2.675 at scale 2 give 2.68; new BigDecimal(2.675)
        // would hold 2.67499... and round to 2.67.
        BigDecimal b = new BigDecimal(Double.toString(v));
        double f = b.setScale(baoliu, BigDecimal.ROUND_HALF_UP).doubleValue();
        return FormatUtils.format(String.valueOf(f));
    }

    public static BigDecimal format(BigDecimal price, int baoliu) {
        return price.setScale(baoliu, BigDecimal.ROUND_HALF_UP);
    }

    public static Double formatRoundUp(double price, int baoliu){
        NumberFormat instance = NumberFormat.getInstance();
        instance.setRoundingMode(RoundingMode.HALF_UP);
        instance.setGroupingUsed(false);
        // Equal minimum and maximum pin the fraction length, e.g. 3.14159 with 2 gives "3.14"; a
        // trailing zero such as in "3.10" is lost again in Double.valueOf.
        instance.setMinimumFractionDigits(baoliu);
        instance.setMaximumFractionDigits(baoliu);
        String format = instance.format(price);
        return Double.valueOf(format);
    }

    public static String moneyFormat(Double price) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(3);
        // FLOOR rounds toward negative infinity, so 1234.567 gives 1234.56 shown with grouping by
        // three, and -1.231 gives -1.24; price must not be null.
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(price.doubleValue());
    }

    public static String doubleTrans(Double d) {
        // Whole values print without a fraction, e.g. 10000.0 gives "10000", while 2.5 stays
        // "2.5".
        return (Math.round(d) - d == 0) ? String.valueOf((long) d.doubleValue()) : String.valueOf(d);
    }

    /**
     * 加法
     */
    public static Double add(double d1, double d2) {
        // Going through decimal strings gives 0.1 + 0.2 = 0.3 instead of the 0.30000000000000004
        // of plain double addition.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.add(b2).doubleValue();
    }

    public static BigDecimal addBig(BigDecimal b1, BigDecimal b2) {
        return b1.add(b2);
    }


    /**
     * 减法
     */
    public static Double subtract(double d1, double d2) {

        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    /*
     * 乘法
     */
    public static BigDecimal multiplyBig(String t1, String t2) {
        BigDecimal b1 = new BigDecimal(t1);
        BigDecimal b2 = new BigDecimal(t2);
        return b1.multiply(b2);
    }

    public static BigDecimal multiplyBig(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2);
    }

    public static BigDecimal multiplyBig(BigDecimal b1, BigDecimal b2) {
        return b1.multiply(b2);
    }

    /*
     * 除法
     */
    public static Double divide(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Ten places, half up: 1 / 3 gives 0.3333333333; a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    public static BigDecimal divideBig(BigDecimal b1, String t1) {

        BigDecimal b2 = new BigDecimal(t1);
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal divideBig(String t1, String t2) {
        BigDecimal b1 = new BigDecimal(t1);
        BigDecimal b2 = new BigDecimal(t2);
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 比较大小
     *
     */
    public static int compare(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // Returns -1, 0 or 1; compareTo ignores scale, so values equal in amount give 0.
        return b1.compareTo(b2);

    }

    public static void main(String[] args) {
        System.out.println(doubleTrans(10000.00d));

    }
}
