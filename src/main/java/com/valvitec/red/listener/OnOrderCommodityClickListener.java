/*
 * Callbacks for order rows: an item click, a sub-button press carrying message and status strings,
 * and a refresh, each with the row position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.OrderCommodityDateBean;

public interface OnOrderCommodityClickListener {

    void onItemClick(OrderCommodityDateBean.DataBean _msg, int _position);//点击item

    void onSubBtnClick(String _msg, String _status, int _position);//提子按钮

    void onRefreshClick(int _position);//刷新

}
