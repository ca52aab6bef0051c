// Stand-in for FlycoTabLayout's SlidingTabLayout (working replacement): a scrolling strip of the
// bound ViewPager's page titles with a line under the current one. Swipes move the current tab;
// a tap moves the pager and is reported to the listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECT_COLOR = 0xFFFF5151;
    private static final int UNSELECT_COLOR = 0xFF666666;

    private final LinearLayout strip;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager pager;
    private OnTabSelectListener listener;
    private int current;
    private boolean spaceEqual;
    private float tabPaddingDp = 20;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        linePaint.setColor(SELECT_COLOR);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The library throws IllegalStateException when the ViewPager or its adapter is null. Here a
     * null pager fails on addOnPageChangeListener, and a pager without an adapter just builds no
     * tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        current = pager.getCurrentItem();
        build();
    }

    private void build() {
        strip.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (tabPaddingDp * density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setSingleLine();
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (position == current) {
                    if (listener != null) listener.onTabReselect(position);
                    return;
                }
                pager.setCurrentItem(position);
                if (listener != null) listener.onTabSelect(position);
            });
            strip.addView(tab, spaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentTab(current);
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? SELECT_COLOR : UNSELECT_COLOR);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    /** true: the tabs share the width equally; false: each keeps its own width and the strip scrolls. */
    public void setTabSpaceEqual(boolean equal) {
        spaceEqual = equal;
        build();
    }

    /** Left and right padding of each tab, in dp. */
    public void setTabPadding(float dp) {
        tabPaddingDp = dp;
        build();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = strip.getChildAt(current);
        if (tab == null) return;
        float inset = tab.getWidth() / 4f;
        // The library also listens to onPageScrolled so that its indicator slides along with a
        // swipe. Here the line is redrawn only when setCurrentTab runs, so it jumps from tab to
        // tab.
        canvas.drawRect(tab.getLeft() + inset, getHeight() - 3 * density, tab.getRight() - inset, getHeight(), linePaint);
    }
}
