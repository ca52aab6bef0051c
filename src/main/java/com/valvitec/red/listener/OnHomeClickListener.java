/*
 * Callback for clicks on a HomeListBean item and its position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.HomeListBean;

public interface OnHomeClickListener {

    void onItemClick(HomeListBean.DataBean _msg, int _position);

}
