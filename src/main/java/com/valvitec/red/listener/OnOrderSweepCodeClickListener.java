/*
 * Callback for clicks on an order DataBean item and its position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.OrderCommodityDateBean;

public interface OnOrderSweepCodeClickListener {

    void onItemClick(OrderCommodityDateBean.DataBean _msg, int _position);

}
