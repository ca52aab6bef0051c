/*
 * Pairs a vertical LinearLayoutManager with a PagerSnapHelper that snaps swipes to one item. The
 * snap helper also finds the page to report: after each layout pass, and whenever scrolling comes
 * to rest, the centred view and its position go to the listener, so the same page can be reported
 * more than once.
 */
package com.valvitec.red.widget.videocard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical one-page-at-a-time layout for full-screen video lists. Swipes snap to a page, and the
 * listener hears the page that is showing after each layout and each settled swipe.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageChangeListener onPageChangeListener;

    public PagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Snapping starts only once this is called with the RecyclerView that uses this manager.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        reportPage();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportPage();
        }
    }

    private void reportPage() {
        // This is null when no child is laid out, and then nothing is reported.
        View view = snapHelper.findSnapView(this);
        if (view != null && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(getPosition(view), view);
        }
    }
}
