/*
 * Callback receiving the selected page's position and its child view.
 */
package com.valvitec.red.widget.videocard;

import android.view.View;

public interface OnPageChangeListener {
    /**
     * 当选择一个fragment的时候触发
     * @param mPosition
     */
    void onPageSelected(int mPosition, View mChildView);
}
