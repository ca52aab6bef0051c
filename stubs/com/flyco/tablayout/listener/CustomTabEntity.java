// Stand-in for FlycoTabLayout's tab entry (working replacement, see CommonTabLayout): a title and
// the drawable res ids of its selected and unselected icons (0 for none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
