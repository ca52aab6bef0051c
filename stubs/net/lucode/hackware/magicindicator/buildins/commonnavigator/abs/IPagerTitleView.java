// Stand-in for MagicIndicator's title view interface (working replacement, see CommonNavigator).
// onEnter/onLeave follow a page scroll (percent 1 = fully selected / fully left).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
