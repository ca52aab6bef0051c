/*
 * Callback for clicks on a second-level type item and its position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.HomePageType;

public interface CommSubHeaderClickListener {

    void onItemClick(HomePageType.DataBean.SecondTypeBean _msg, int _position);

}
