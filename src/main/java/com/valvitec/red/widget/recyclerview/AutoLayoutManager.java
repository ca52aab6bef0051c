/*
 * Lays out every item in one pass, measuring each one and placing it on the current row or a new
 * one, and records the total height. Scrolling then only shifts the children already placed, by an
 * offset kept in scrollOffset and clamped to that height.
 */
package com.valvitec.red.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flow layout for tag lists: items are placed left to right and wrap to a new row when the next
 * one does not fit, with the given gaps between columns and rows. Scrolls vertically when the
 * rows are taller than the list.
 */
public class AutoLayoutManager extends RecyclerView.LayoutManager {
    private int rowSpacing;
    private int columnSpacing;
    private int scrollOffset;
    /**
     * Height of all rows plus top and bottom padding, set by onLayoutChildren and used as the
     * scroll limit.
     */
    private int contentHeight;

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
    }

    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // x > left keeps the first item of each row in place even when it is wider than the
            // row, so no empty rows appear. Example with 300 px of width, 120 px items and
            // columnSpacing 10: items at 0 and 130 fit, and the third would end at 380, so it
            // wraps.
            if (x > left && x + w > right) {
                x = left;
                y += rowHeight + rowSpacing;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w + columnSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        // Keeps the previous scroll across relayouts but pulls it back when the content has
        // shrunk; content shorter than the view is pinned at 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        // Example: content of 1000 and a view of 600 give max 400; at offset 350, a dy of 100
        // consumes only 50, and returning less than dy tells RecyclerView the edge has been
        // reached.
        int consumed = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
