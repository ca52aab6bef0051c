// Stand-in for MagicIndicator's CommonNavigator (working replacement): a row of the adapter's title
// views with its indicator drawn beneath them. In adjust mode the titles share the width;
// otherwise they keep their own widths and the row scrolls to the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;
    private static final int SCROLL_STATE_IDLE = 0; // as ViewPager's

    private final List<IPagerTitleView> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private IPagerIndicator indicator;
    private LinearLayout titleContainer;
    private HorizontalScrollView scroller;
    private int selected;
    private int scrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Builds the title views and the indicator; MagicIndicator.setNavigator calls it. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            titleContainer.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) frame.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        frame.addView(titleContainer, new LayoutParams(MATCH, MATCH));
        if (adjustMode) {
            scroller = null;
            addView(frame, new LayoutParams(MATCH, MATCH));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.setFillViewport(true);
            scroller.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
            addView(scroller, new LayoutParams(MATCH, MATCH));
        }
        onPageSelected(Math.max(0, Math.min(selected, count - 1)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null || titleContainer == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        indicator.onPositionDataProvide(bounds);
        scrollToSelected();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            // leftToRight is always true here, whichever way the page moves; the library reports
            // the actual scroll direction.
            if (i == position) titles.get(i).onLeave(i, count, positionOffset, true);
            else if (i == position + 1) titles.get(i).onEnter(i, count, positionOffset, true);
            else titles.get(i).onLeave(i, count, 1f, true);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) titles.get(i).onSelected(i, count);
            else titles.get(i).onDeselected(i, count);
        }
        // While a swipe settles the scroll events finish the move; otherwise jump there now.
        if (scrollState == SCROLL_STATE_IDLE) onPageScrolled(position, 0f, 0);
        scrollToSelected();
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private void scrollToSelected() {
        if (scroller == null || selected >= titleContainer.getChildCount()) return;
        View title = titleContainer.getChildAt(selected);
        scroller.smoothScrollTo(title.getLeft() - (scroller.getWidth() - title.getWidth()) / 2, 0);
    }
}
