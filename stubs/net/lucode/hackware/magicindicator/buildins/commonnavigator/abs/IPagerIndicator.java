// Stand-in for MagicIndicator's indicator interface (working replacement, see CommonNavigator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The title views' bounds, in the coordinates of the indicator view. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
