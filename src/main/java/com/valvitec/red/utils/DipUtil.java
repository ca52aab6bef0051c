package com.valvitec.red.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size conversions. getwidthPx and getheightPx scale a size taken from the 750 x 1334 px design
 * to this screen: 690 design px are 690 / 750 of the screen width.
 */
public class DipUtil {

    private static final float DESIGN_WIDTH = 750f;
    private static final float DESIGN_HEIGHT = 1334f;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getwidthPx(int designPx, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (designPx * dm.widthPixels / DESIGN_WIDTH + 0.5f);
    }

    public static int getheightPx(int designPx, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (designPx * dm.heightPixels / DESIGN_HEIGHT + 0.5f);
    }
}
