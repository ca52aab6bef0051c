/*
 * Assigns HomeFragmentActivity's pager and tab bar from the view tree, and clears them again in
 * unbind.
 */
package com.valvitec.red.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitec.red.R;
import com.valvitec.red.widget.CommonTabLayout;
import com.valvitec.red.widget.NoScrollViewPager;

public class HomeFragmentActivity_ViewBinding implements Unbinder {
    private HomeFragmentActivity target;

    public HomeFragmentActivity_ViewBinding(HomeFragmentActivity target) {
        // Without an explicit root view, the lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HomeFragmentActivity_ViewBinding(HomeFragmentActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so both fields
        // are non-null afterwards.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", NoScrollViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragmentActivity target = this.target;
        // target is cleared just below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tabLayout = null;
    }
}
