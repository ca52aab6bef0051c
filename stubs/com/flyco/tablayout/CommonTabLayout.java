// Stand-in for FlycoTabLayout's CommonTabLayout (working replacement): a row of equal tabs, each an
// icon over a title. A tap is only reported to the listener (onTabSelect, or onTabReselect for the
// current tab); the shown tab changes through setCurrentTab, so a caller can refuse a tap.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {
    private final List<CustomTabEntity> tabs = new ArrayList<>();
    private int current;
    private int selectColor = 0xFFFF5151;
    private int unselectColor = 0xFF666666;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> data) {
        removeAllViews();
        tabs.clear();
        tabs.addAll(data);
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            final int position = i;
            // FlycoTabLayout's CommonTabLayout calls setCurrentTab itself before onTabSelect when
            // another tab is tapped. Here current stays as it is until the listener calls
            // setCurrentTab, so a listener that never calls it leaves the old tab highlighted.
            tab.setOnClickListener(v -> {
                if (listener == null) return;
                if (position == current) listener.onTabReselect(position);
                else listener.onTabSelect(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        update();
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == current;
            ImageView icon = (ImageView) tab.getChildAt(0);
            int res = selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            icon.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
            if (res != 0) icon.setImageResource(res);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectColor : unselectColor);
        }
    }

    public void setCurrentTab(int position) {
        current = position;
        update();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        update();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        update();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
