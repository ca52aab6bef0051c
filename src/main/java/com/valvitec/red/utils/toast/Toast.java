package com.valvitec.red.utils.toast;

import android.content.Context;
import android.view.Gravity;

/**
 * Toasts placed on the screen by the caller.
 */
public class Toast {

    /**
     * A long toast of the string resource, centred horizontally, yOffset px below the top.
     */
    public static android.widget.Toast specialcustom(Context context, int textRes, int yOffset) {
        android.widget.Toast toast = android.widget.Toast.makeText(context, textRes, android.widget.Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        return toast;
    }
}
