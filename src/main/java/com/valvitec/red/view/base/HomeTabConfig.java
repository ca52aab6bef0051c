/*
 * Builds the bottom tab entries from three parallel arrays, where position i pairs a title string
 * resource with its selected and unselected icons. All three arrays must keep the same length and
 * order.
 */
package com.valvitec.red.view.base;

import com.blankj.utilcode.util.Utils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.valvitec.red.R;
import com.valvitec.red.bean.TabEntity;

import java.util.ArrayList;

public class HomeTabConfig {
    public static int[] mTitles = {
            R.string.fragment_hotel,
            R.string.fragment_video,
            R.string.fragment_home,
            R.string.fragment_supper_rewad,
            R.string.fragment_mine};
    public static int[] mIconUnselectIds = {
            R.mipmap.icon_tabbar_hotel_unselected,
            R.mipmap.video_up,
            R.mipmap.home_up,
            R.mipmap.icon_tabbar_reward_unselected,
            R.mipmap.mine_up,
    };


    public static int[] mIconSelectIds = {
            R.mipmap.icon_tabbar_hotel_selected,
            R.mipmap.video_down,
            R.mipmap.home_down,
            R.mipmap.icon_tabbar_reward_selected,
            R.mipmap.mine_down,
    };
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    public static synchronized HomeTabConfig getInstance() {
        // Returns a new object on each call, so each caller starts with its own empty list.
        return new HomeTabConfig();
    }


    public ArrayList<CustomTabEntity> getTabEntities() {
        // The loop length comes from mTitles, and titles are resolved through the application's
        // resources. Each call appends five more entries to the same list, so calling it twice on
        // one instance yields ten.
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(Utils.getApp().getResources().getString(mTitles[i]),
                    mIconSelectIds[i], mIconUnselectIds[i]));
        }
        return tabEntities;
    }

}
