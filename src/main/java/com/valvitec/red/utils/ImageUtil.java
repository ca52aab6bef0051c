/*
 * Sizes views by replacing their layout params, either from the current display width or from
 * DipUtil conversions of 690 with a fixed aspect ratio. Methods that cast context to Activity fail
 * with ClassCastException for any other context. The static display field is overwritten by each
 * call that reads it and carries no state between calls.
 */
package com.valvitec.red.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;

public class ImageUtil {


    /**
     * Written fresh by each display-based method before use; nothing reads a previous value.
     */
    private static Display display;

    /**
     * 设置商品图片（正方形）
     */
    public static void setGoodsImageView(Context context, View imageView) {
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Square at full display width: a 1080-pixel-wide display gives 1080x1080.
        params.width = display.getWidth();
        params.height = params.width;
        imageView.setLayoutParams(params);
    }

    /**
     * 设置轮播图尺寸
     */
    public static void setHomeImageView(Context context, View imageView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.width  = DipUtil.getwidthPx(690, context);
        // Height is the converted width times the ratio, so a converted width of 1000 gives 562.
        params.height = (int) (DipUtil.getwidthPx(690, context) * 0.56231886f);
        imageView.setLayoutParams(params);
    }


    /**
     * 设置卡片尺寸（正方形）
     */
    public static void setCard(Context context, View imageView) {
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Two equal squares sharing the width minus 70: a 1080-pixel display gives (1080 - 70) / 2
        // = 505 for each side.
        params.width = (display.getWidth() - 70) / 2;
        params.height = params.width;
        imageView.setLayoutParams(params);
    }

    /**
     * 设置列表banner图尺寸
     */
    public static void setListBanklayout(Context context, View imageView){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // A converted width of 1000 gives a height of 321.
        int height = (int) (DipUtil.getwidthPx(690, context) * 0.32173914f);
        params.width = DipUtil.getwidthPx(690, context);
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /**
     * 设置图片为屏幕宽度的正方形
     */
    public static void setPhotoImage(Context context, View imageView, ViewGroup.MarginLayoutParams params) {
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Multiplying and dividing by 750 returns the width unchanged, so the view is a square of
        // display width; the caller's params object is modified in place.
        int height = (750 * width) / 750;
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /**
     * 设置状态栏
     */
    public static void settitlebar(Context context, View bar) {
        // The bar must already have layout params; getLayoutParams returns null for a view that
        // has none, and the next line would then throw.
        ViewGroup.LayoutParams barLayoutParams = bar.getLayoutParams();
        barLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // When ImmersionBar reports a status bar height of 0, DipUtil's conversion of 60 is used
        // instead.
        if (ImmersionBar.getStatusBarHeight((Activity) context) == 0) {
            barLayoutParams.height = DipUtil.getheightPx(60, context);
        } else {
            barLayoutParams.height = ImmersionBar.getStatusBarHeight((Activity) context);
        }
        bar.setLayoutParams(barLayoutParams);
    }


}
