/*
 * Draws the letters in mIndexDatas as vertically centred rows and turns touches into list scrolls.
 * setmSourceDatas sorts the given list in place, unless setSourceDatasAlreadySorted(true) was
 * called first, and then rebuilds the letters. With needRealIndex the letters are the distinct
 * tags in data order; otherwise all 27 are shown. A touched letter maps to the first data row with
 * that tag, and the layout manager scrolls there, shifted by mHeaderViewCount.
 */
package com.valvitec.red.widget.im.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvitec.red.widget.im.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Vertical bar of index letters. Touching or sliding over a letter scrolls the list to the first
 * row of that letter. With needRealIndex only the letters present in the data are shown; unless
 * the data is said to be sorted already, it is sorted in place by pinyin with "#" last.
 */
public class IndexBar extends View {
    private static final String[] ALL_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Filled with the full alphabet in the constructor, so the bar draws before any data is set.
     */
    private final List<String> mIndexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    private boolean needRealIndex;
    private boolean sourceDatasAlreadySorted;
    private int mHeaderViewCount;
    private int mPressedIndex = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        Collections.addAll(mIndexDatas, ALL_LETTERS);
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setSourceDatasAlreadySorted(boolean sourceDatasAlreadySorted) {
        this.sourceDatasAlreadySorted = sourceDatasAlreadySorted;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        // The caller's list itself is reordered, so an adapter or decoration holding the same list
        // sees the new order.
        if (!sourceDatasAlreadySorted && sourceDatas != null) {
            sortByPinyin(sourceDatas);
        }
        initIndexDatas();
        return this;
    }

    private static <T extends BaseIndexPinyinBean> void sortByPinyin(List<T> datas) {
        Collections.sort(datas, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // Rows tagged "#" sort after all lettered rows; otherwise the pinyin strings are
                // compared, e.g. "BEIJING" before "BEN" because I < N.
                boolean aOther = "#".equals(a.getBaseIndexTag());
                boolean bOther = "#".equals(b.getBaseIndexTag());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
    }

    private void initIndexDatas() {
        mIndexDatas.clear();
        // Without needRealIndex the bar always shows all letters; with it and no data, the bar is
        // empty.
        if (!needRealIndex) {
            Collections.addAll(mIndexDatas, ALL_LETTERS);
        } else if (mSourceDatas != null) {
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                String tag = bean.getBaseIndexTag();
                // Letters are kept in order of first appearance, so data sorted by sortByPinyin
                // yields A to Z with "#" last.
                if (!mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
        }
        requestLayout();
        invalidate();
    }

    /** Row height: the available height shared by the letters, at most twice the text size. */
    private float rowHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: height 600, no padding, 27 letters and text size 36 gives min(22.2, 72) = 22.2;
        // 5 letters give min(120, 72) = 72. max(1, …) avoids dividing by zero when the list is
        // empty.
        return Math.min(available / Math.max(1, mIndexDatas.size()), mPaint.getTextSize() * 2);
    }

    private float firstRowTop() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // The leftover height is split above and below the letters: 600 - 72 × 5 = 240, so the
        // first row starts at 120.
        return getPaddingTop() + (available - rowHeight() * mIndexDatas.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float top = firstRowTop();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            mPaint.setColor(i == mPressedIndex ? 0xFFFF5151 : 0xFF666666);
            // fm.top is negative and fm.bottom positive, so this baseline centres the glyph box
            // within the row.
            float baseline = top + row * i + (row - fm.bottom - fm.top) / 2;
            canvas.drawText(mIndexDatas.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x22000000);
                // Example: y 200, first row at 120 and row height 72 give (int)(80 / 72) = 1, the
                // second letter.
                int index = (int) ((event.getY() - firstRowTop()) / rowHeight());
                // With no letters the clamp yields min(-1, 0) = -1, and the index >= 0 check below
                // skips the scroll.
                index = Math.min(mIndexDatas.size() - 1, Math.max(0, index));
                // The list scrolls only when the finger reaches a new letter, not on every move
                // within one.
                if (index != mPressedIndex && index >= 0) {
                    mPressedIndex = index;
                    scrollToLetter(mIndexDatas.get(index));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Any other action also ends the press and clears the highlight.
            default:
                setBackgroundColor(0);
                mPressedIndex = -1;
                invalidate();
                return true;
        }
    }

    private void scrollToLetter(String letter) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                // The first match is the start of that letter's group in sorted data, and offset 0
                // puts it at the top.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
