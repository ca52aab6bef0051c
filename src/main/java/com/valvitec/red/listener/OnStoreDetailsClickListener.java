/*
 * Callback for clicks on a StoreDetailList item and its position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.StoreDetailList;

public interface OnStoreDetailsClickListener {

    void onItemClick(StoreDetailList.DataBean _msg, int _position);//点击item

}
