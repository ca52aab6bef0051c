/*
 * Contract for an indicator bar: supplies its view and placement, sizes itself from the tab size
 * it is given, and is told of page scrolls.
 */
package com.valvitec.red.widget.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    View getSlideView();

    Gravity getGravity();

    int getHeight(int gravity);

    int getWidth(int gravity);

    enum Gravity {TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND}
}
