/*
 * Wraps an inflated layout as the slide bar of a tab indicator. The view is inflated once in the
 * constructor, and its layout-params width and height are recorded then. A positive recorded size
 * is reported as is. Otherwise the tab size passed to the getters is both returned and written
 * into the shared layout params. Page scrolling does not change the bar.
 */
package com.valvitec.red.widget.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {
    protected Context context;
    protected int layoutId;
    private ViewGroup.LayoutParams layoutParams;
    protected View view;
    protected int height;
    protected int width;
    protected Gravity gravity;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);

    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // Inflating against a throwaway LinearLayout without attaching it makes Android build
        // layout params from the root's XML attributes, so getLayoutParams() below is not null.
        this.view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        layoutParams = view.getLayoutParams();
        this.height = view.getLayoutParams().height;
        this.width = view.getLayoutParams().width;
        this.gravity = gravity;
    }


    @Override
    public int getHeight(int tabHeight) {
        // MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 all fail this test, so the view takes the
        // tab's height; the same rule applies to the width.
        if (height > 0) {
            return height;
        } else {
            layoutParams.height = tabHeight;
            return tabHeight;
        }
    }

    @Override
    public int getWidth(int tabWidth) {
        if (width > 0) {
            return width;
        } else {
            layoutParams.width = tabWidth;
            return tabWidth;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}
