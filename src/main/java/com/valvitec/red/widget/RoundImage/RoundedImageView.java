package com.valvitec.red.widget.RoundImage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners: the served com.makeramen RoundedImageView, which reads its
 * radius, border and oval settings from the riv_* layout attributes.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
