/*
 * Callbacks for red-list rows: an item click, a grab action on an item, and a no-argument refresh.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.RedListBean;

public interface OnRedClickListener {
    //点击单个item
    void onItemClick(RedListBean.DataBean _msg, int _position);

    //抢红包
    void onItemGetRedClick(RedListBean.DataBean _msg, int _position);

    void onrefreshedClick();


}
