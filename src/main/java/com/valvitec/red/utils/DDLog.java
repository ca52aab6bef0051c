package com.valvitec.red.utils;

import android.util.Log;

/**
 * App log wrapper over android.util.Log.
 */
public class DDLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
