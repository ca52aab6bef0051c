/*
 * Makes a view as wide as its parent and as tall as the status bar by editing its existing layout
 * params, which must not be null.
 */
package com.valvitec.red.utils;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

public class ViewUtils {


    public static void setViewLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(layoutParams);
    }

}
