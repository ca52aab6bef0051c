/*
 * Reports whether a click follows the previous one within 1000 ms, using one static timestamp
 * shared by all callers.
 */
package com.valvitec.red.utils;

public class FastClickUtils {

    private static long lastClickTime;
    private static int spaceTime = 1000;

    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) <= spaceTime) {
            flag = true;
        }
        // The timestamp updates even on fast clicks, so tapping every 900 ms keeps returning true.
        // The first call measures from 0 and returns false.
        lastClickTime = currentClickTime;
        return flag;
    }
}
