package com.valvitec.red.widget.photoview;

import android.widget.ImageView;

/**
 * A tap on the shown picture; x and y are fractions (0 to 1) of the picture's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
