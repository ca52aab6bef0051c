/*
 * Callback for clicks on a JoinLiveUserInfo entry and its position.
 */
package com.valvitec.red.listener;

import com.valvitec.red.bean.JoinLiveUserInfo;

public interface OnLiveMicClickListener {

    void onItemClick(JoinLiveUserInfo _msg, int _position);

}
