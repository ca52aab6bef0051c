package com.valvitec.red.widget.photoview;

import android.view.View;

/**
 * A tap on the PhotoView outside the shown picture; x and y are view pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
