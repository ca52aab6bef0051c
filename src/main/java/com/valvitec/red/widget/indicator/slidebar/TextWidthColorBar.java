/*
 * Slide bar whose width follows the text of the tab titles, less a fixed padding. On page scroll
 * it blends the widths of the left and right tab texts by the scroll offset and caches the result
 * in realWidth. getWidth reports that cache and ignores its argument. While the cache is 0 it
 * measures the current item's text instead.
 */
package com.valvitec.red.widget.indicator.slidebar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitec.red.utils.DensityUtil;
import com.valvitec.red.widget.indicator.Indicator;

public class TextWidthColorBar extends ColorBar {

    /**
     * Pixel value of 10dp, subtracted from every measured text width so the bar is narrower than
     * its title.
     */
    private final int SCROLL_BAR_PADDING;

    private Indicator indicator;
    private int realWidth = 0;

    public TextWidthColorBar(Context context, Indicator indicator, int color, int height) {
        super(context, color, height);
        this.indicator = indicator;
        SCROLL_BAR_PADDING = DensityUtil.dip2px(context, 10);
    }

    // 根据textView的长度来计算滚动条的长度
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // A missing right-hand tab leaves its width at 0, so the bar shrinks toward 0 as the
        // offset grows.
        TextView justLeftTv = getTextView(position);
        if (justLeftTv == null) {
            return;
        }
        int justLeftWidth = getTextWidth(justLeftTv) - SCROLL_BAR_PADDING;

        int justRightWidth = 0;
        TextView justRightTv = getTextView(position + 1);
        if (justRightTv != null) {
            justRightWidth = getTextWidth(justRightTv) - SCROLL_BAR_PADDING;
        }

        // Linear blend, e.g. widths 110 and 70 at offset 0.25 give 110*0.75 + 70*0.25 = 100 px.
        realWidth = (int) (justLeftWidth * (1 - positionOffset) + justRightWidth * positionOffset);
    }

    @Override
    public int getWidth(int width) {
        // 0 marks an unmeasured width, so the first layout before any scroll still gets the
        // current tab's text width.
        if (realWidth == 0 && indicator.getAdapter() != null) {
            TextView textView = getTextView(indicator.getCurrentItem());
            if (textView != null) {
                realWidth = getTextWidth(textView) - SCROLL_BAR_PADDING;
            }
        }
        return realWidth;
    }

    // 获取子TextView
    protected TextView getTextView(int position) {
        // Each item view must be a TextView or a ViewGroup whose first child is a TextView,
        // because of the casts below.
        View view = indicator.getItemView(position);
        if (view == null) {
            return null;
        }
        if (view instanceof TextView) {
            return (TextView) view;
        } else {
            ViewGroup viewGroup = (ViewGroup) view;
            return (TextView) viewGroup.getChildAt(0);
        }
    }

    // 计算textView的长度
    private int getTextWidth(TextView tv) {
        StringBuilder builder = new StringBuilder();
        builder.append(tv.getText().toString());
        int offset = builder.length();

        Rect rect = new Rect();
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();

        paint.getTextBounds(text, 0, offset, rect);
        // Adding left to width measures from the drawing origin to the right edge of the glyph
        // bounds, so leading side bearing is counted.
        return rect.width() + rect.left;
    }
}
