/*
 * Callback for clicks on a MyRedEnvelopeDateBean item and its position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.MyRedEnvelopeDateBean;

public interface OnRedEnvelopeClickListener {

    void onItemClick(MyRedEnvelopeDateBean _msg, int _position);//点击item

}
