/*
 * Blurs a bitmap with the RenderScript blur intrinsic through one lazily created shared instance.
 * blurBitmap scales the source to the requested size, blurs that copy into a second bitmap and
 * returns it, creating and destroying its RenderScript objects within the call.
 */
package com.valvitec.red.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance = null;

    private BlurBitmapUtil() {
        super();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static BlurBitmapUtil getInstance() {
        if (null == sInstance) {
            synchronized (BlurBitmapUtil.class) {
                if (null == sInstance) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
        // Scaling without filtering comes first, so the blur works on width×height pixels rather
        // than on the source's size.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outBitmap = Bitmap.createBitmap(newBitmap);
        RenderScript rs = RenderScript.create(context);
        // The blur accepts a radius above 0 and at most 25; U8_4 means four unsigned 8-bit
        // channels per pixel.
        ScriptIntrinsicBlur mBlurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation mInAlloc = Allocation.createFromBitmap(rs, newBitmap);
        Allocation mOutAlloc = Allocation.createFromBitmap(rs, outBitmap);
        //设置渲染的模糊程度
        mBlurScript.setRadius(radius);
        mBlurScript.setInput(mInAlloc);
        // 执行操作
        mBlurScript.forEach(mOutAlloc);
        // 输出最终结果
        mOutAlloc.copyTo(outBitmap);
        // Released with the RenderScript context last, since each call creates its own.
        mInAlloc.destroy();
        mOutAlloc.destroy();
        mBlurScript.destroy();
        rs.destroy();
        return outBitmap;
    }
}
