package com.valvitec.red.widget.magic;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that grows and turns bold when selected (16 sp bold, else 14 sp normal); its colour
 * still follows the parent's normal-to-selected transition.
 */
public class SelectBigPagerTitleView2 extends ColorTransitionPagerTitleView {

    public SelectBigPagerTitleView2(Context context) {
        super(context);
        setTextSize(14);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextSize(16);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(14);
        getPaint().setFakeBoldText(false);
    }
}
