// Stand-in for FlycoTabLayout's tab listener (working replacement, see CommonTabLayout).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
