// Stand-in for SmartRefreshLayout (working replacement): a FrameLayout around its list (the first visible child), inflated
// from XML. Pulling down at the top calls onRefresh; pulling up at the end, or scrolling a
// RecyclerView child to its end, calls onLoadMore. A spinner shows until the matching finish call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulls are taken from the first visible XML child only once the move passes the touch slop, is
 * mostly vertical and the child can scroll no further that way. The child then gets a cancel and
 * follows the finger at half speed. A release at 60 dp or more starts a refresh or a load, and
 * each runs until its finish call, one at a time. noMoreData blocks loading until a refresh or
 * resetNoMoreData. Header and footer here are plain spinners fixed to the top and bottom edges.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final int trigger; // pull distance in px that starts a refresh or a load
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = NONE;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View content;
    private int lists; // the children from XML; the first visible one is the list being pulled
    private ProgressBar header, footer;
    private float downX, downY;
    private int drag; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lists = getChildCount();
        for (int i = 0; i < lists; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        if (dy > 0 && !rv.canScrollVertically(1)) startLoadMore();
                    }
                });
            }
        }
        header = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setIndeterminate(true);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(trigger * 2 / 3, trigger * 2 / 3, gravity));
        return bar;
    }

    private static void spin(ProgressBar bar, boolean on) {
        if (bar != null) bar.setVisibility(on ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            content = null;
            for (int i = 0; i < lists && content == null; i++) {
                if (getChildAt(i).getVisibility() == VISIBLE) content = getChildAt(i);
            }
        }
        if (content == null) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (drag == 0 && state == NONE && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && canRefresh() && !content.canScrollVertically(-1)) drag = 1;
                    else if (dy < 0 && canLoadMore() && !content.canScrollVertically(1)) drag = -1;
                    if (drag != 0) {
                        // The pull is ours from here: the child gets a cancel instead of the moves.
                        downY = ev.getY();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (drag != 0) {
                    float offset = (ev.getY() - downY) / 2;
                    content.setTranslationY(drag > 0 ? Math.max(0, offset) : Math.min(0, offset));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    boolean far = Math.abs(content.getTranslationY()) >= trigger;
                    content.animate().translationY(0).start();
                    int dir = drag;
                    drag = 0;
                    if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (dir > 0) startRefresh();
                        else startLoadMore();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canRefresh() {
        return enableRefresh && state == NONE && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == NONE && loadMoreListener != null;
    }

    private void startRefresh() {
        if (!canRefresh()) return;
        state = REFRESHING;
        noMoreData = false; // a refresh starts the list again
        spin(header, true);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) return;
        state = LOADING;
        spin(footer, true);
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public void autoRefresh() {
        // As in the library (which first animates the header), the refresh starts after this call
        // returns, so a listener set right after autoRefresh still hears it.
        post(this::startRefresh);
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) state = NONE;
        spin(header, false);
    }

    @Override
    public void finishLoadMore() {
        if (state == LOADING) state = NONE;
        spin(footer, false);
    }

    @Override
    public void finishRefreshWithNoMoreData() {
        finishRefresh();
        noMoreData = true;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public void closeHeaderOrFooter() {
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }
}
