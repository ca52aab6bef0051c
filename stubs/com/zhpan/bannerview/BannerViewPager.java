// Stand-in for BannerViewPager (working replacement): a ViewPager2 showing the adapter's pages.
// It pages by swipe only: it does not auto-play or loop, which is all the app asks for
// (setAutoPlay(false), setCanLoop(false)), so there is no play loop for a lifecycle to pause.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        return this;
    }

    public void registerLifecycleObserver(Lifecycle lifecycle) {
    }

    public void create() {
        pager.setAdapter(adapter);
    }

    /** Shows a copy of the list; before setAdapter there is nothing to show it with. */
    public void refreshData(List<T> list) {
        if (adapter != null) adapter.setData(list);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }
}
