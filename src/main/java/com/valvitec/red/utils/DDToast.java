/*
 * Shows a short toast for msg unless it is null, empty or exactly "Success"; any exception from
 * showing it is printed and swallowed.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class DDToast {

    public static void makeText(Context context, String msg) {
        try {
            if (!TextUtils.isEmpty(msg) && !msg.equals("Success"))
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
