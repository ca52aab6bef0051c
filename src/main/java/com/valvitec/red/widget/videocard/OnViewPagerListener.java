package com.valvitec.red.widget.videocard;

/**
 * Page lifecycle callbacks: setup finished, page selected, page released.
 */
public interface OnViewPagerListener {

    /**
     * recycleview初始化完成
     */
    void onInitComplete();

    /**
     * fragment 已经选择
     *
     * @param position
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 释放的时候触发
     *
     * @param isNext
     * @param position
     */
    void onPageRelease(boolean isNext, int position);
}
