// Stand-in for MagicIndicator's navigator adapter (working replacement, see CommonNavigator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** Returns a View that implements IPagerTitleView. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Returns a View that implements IPagerIndicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
