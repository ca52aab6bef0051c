/*
 * Wires a CommonNavigator to the given MagicIndicator, with one title per string and a fixed-width
 * line indicator. No ViewPager is involved: a FragmentContainerHelper attached to the indicator
 * drives its selection, and each title's click handler calls that helper. The caller learns the
 * tapped index and switches its own content.
 */
package com.valvitec.red.widget.magic;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valvitec.red.R;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Builds the app's tab row on a MagicIndicator: grey titles that turn dark and bold when selected,
 * over a short rounded red line. A tap selects the tab at once and then tells the listener.
 */
public class TabCreateUtils {

    public interface onTitleClickListener {
        void onTitleClick(int index);
    }

    public static void setOrangeTab(Context context, MagicIndicator magicIndicator, final String[] titles,
                                    final onTitleClickListener listener) {
        // One helper is shared by every title's click handler; its handlePageSelected moves the
        // line and recolours the titles.
        final FragmentContainerHelper helper = new FragmentContainerHelper();
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array yields an empty row rather than an exception.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView2 title = new SelectBigPagerTitleView2(context);
                title.setNormalColor(ContextCompat.getColor(context, R.color._999999));
                title.setSelectedColor(ContextCompat.getColor(context, R.color._111111));
                title.setText(titles[index]);
                title.setOnClickListener(v -> {
                    // Selection is updated before the listener runs, and it still happens when the
                    // listener is null.
                    helper.handlePageSelected(index);
                    if (listener != null) {
                        listener.onTitleClick(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width given to setLineWidth, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.red_font_normal));
                indicator.setLineWidth(40f);
                indicator.setLineHeight(10f);
                // A radius of 5 is half the line height of 10, so the line's ends are fully round.
                indicator.setRoundRadius(5f);
                return indicator;
            }
        });
        // Each title keeps its own width; the row scrolls to the selected one.
        navigator.setAdjustMode(false);
        magicIndicator.setNavigator(navigator);
        // Without this attach, handlePageSelected in the click handlers has no indicator to
        // update.
        helper.attachMagicIndicator(magicIndicator);
    }
}
