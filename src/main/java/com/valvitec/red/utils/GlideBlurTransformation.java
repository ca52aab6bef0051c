/*
 * Glide transformation that center-crops the source to the target size and then blurs the cropped
 * bitmap through BlurBitmapUtil. Every instance shares one identity string, which feeds the disk
 * cache key, equals and hashCode, so instances are interchangeable for caching whatever context
 * they hold.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    // Its own cache key, so a blurred image is never taken for a plain center crop of it.
    private static final String ID = "com.valvitec.red.utils.GlideBlurTransformation";
    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;

    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        //先对原图进行居中裁剪，再进行模糊
        Bitmap cropBitmap = super.transform(pool, toTransform, outWidth, outHeight);

        // Passes a fixed 25 and half the requested size, for example a 400x300 target gives 200
        // and 150.
        return BlurBitmapUtil.getInstance().blurBitmap(context, cropBitmap, 25, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    /**
     * Any two instances compare equal, matching hashCode, which depends only on ID; Glide's memory
     * cache relies on this pair.
     */
    @Override public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override public int hashCode() {
        return ID.hashCode();
    }
}
