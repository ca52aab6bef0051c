/*
 * Decides which rows start a letter group from the shared data list: startsGroup compares a row's
 * tag with the previous row's. getItemOffsets reserves mTitleHeight above those rows, onDraw
 * paints each title into that gap, and onDrawOver paints the first visible row's title pinned on
 * top. Adapter positions are shifted by mHeaderViewCount to index mDatas, so the list must be in
 * the same order as the adapter's data rows.
 */
package com.valvitec.red.widget.im.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.widget.im.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws a letter title bar above the first row of each letter group, and keeps the current
 * group's title pinned at the top, pushed up by the next group's title. The first
 * headerViewCount adapter rows are not data rows and get no title.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private int mColorTitleBg = 0xFFF5F5F5;
    private int mColorTitleFont = 0xFF333333;
    private int mLeftPadding;
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // 30dp converted to pixels and truncated to an int, used for both the gap and the drawn
        // bar.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public void setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
    }

    public void setColorTitleBg(int color) {
        mColorTitleBg = color;
    }

    public void setColorTitleFont(int color) {
        mColorTitleFont = color;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Header rows map to negative positions, which startsGroup rejects, so they get no gap.
        int position = parent.getChildAdapterPosition(view) - mHeaderViewCount;
        if (startsGroup(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - mHeaderViewCount;
            if (startsGroup(position)) {
                // The title bar ends at the outer edge of the top margin, filling the gap that
                // getItemOffsets reserved.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, mDatas.get(position).getBaseIndexTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first attached child may be only partly visible, and its row decides the pinned
        // letter.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first) - mHeaderViewCount;
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return;
        }
        String tag = mDatas.get(position).getBaseIndexTag();
        int top = parent.getPaddingTop();
        // The next group's title pushes this one up once the group's last row is shorter than it.
        if (position + 1 < mDatas.size() && !tag.equals(mDatas.get(position + 1).getBaseIndexTag())
                && first.getBottom() < top + mTitleHeight) {
            // Example: title height 90, top 0 and first row bottom 50 give a title top of -40, so
            // its bottom meets the next group's title.
            top = first.getBottom() - mTitleHeight;
        }
        // Drawn after the rows, so the pinned bar covers them and the in-list title of the same
        // group.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    private boolean startsGroup(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        // Position 0 always starts a group; later rows start one only when their tag differs from
        // the row above.
        return position == 0
                || !mDatas.get(position).getBaseIndexTag().equals(mDatas.get(position - 1).getBaseIndexTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline centres the text bounds in the bar, e.g. height 90 and text height 30 give
        // top + 60.
        c.drawText(tag, left + mLeftPadding, top + (mTitleHeight + mBounds.height()) / 2f, mPaint);
    }
}
