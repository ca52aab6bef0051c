/*
 * Formats numeric strings to a fixed number of decimals through BigDecimal and DecimalFormat; the
 * methods differ in rounding mode and digit count. Non-numeric text makes new BigDecimal throw
 * NumberFormatException.
 */
package com.valvitec.red.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtils {

    /**
     * Uses DecimalFormat's default HALF_EVEN rounding on the exact decimal value: 2.345 gives 2.34
     * and 2.355 gives 2.36.
     */
    public static String format(String needFormat) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(new BigDecimal(needFormat));
    }

    public static String formatCut(String needFormat) {
        DecimalFormat df = new DecimalFormat("0.00");
        // DOWN truncates toward zero, so -1.239 gives -1.23.
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(new BigDecimal(needFormat));
    }

    public static String format10(String needFormat) {
        DecimalFormat df = new DecimalFormat("#0.0000000000");
        return df.format(new BigDecimal(needFormat));
    }


    /**
     * Builds the pattern with scale zeros after the point, so 3 gives #0.000, and a scale of zero
     * or less falls back to two digits. FLOOR rounds toward negative infinity, so -1.231 at scale
     * 2 gives -1.24.
     */
    public static String formatFloor(String needFormat, int scale) {
        String def = "#0.";
        if (scale > 0) {
            for (int i = 1; i <= scale; i++) {
                def = def + "0";
            }
        } else {
            def = "#0.00";
        }

        DecimalFormat df = new DecimalFormat(def);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(new BigDecimal(needFormat));
    }
}
