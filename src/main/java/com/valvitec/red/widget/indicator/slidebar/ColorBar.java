package com.valvitec.red.widget.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * Scroll bar drawn as a plain block of colour, height pixels tall and as wide as the tab, at the
 * bottom of the tab row.
 */
public class ColorBar implements ScrollBar {

    protected View view;
    protected int height;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.height = height;
        view.setBackgroundColor(color);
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
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return tabWidth;
    }
}
