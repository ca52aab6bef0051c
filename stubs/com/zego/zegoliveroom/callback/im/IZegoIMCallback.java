// Stand-in for the Zego live-room SDK's room IM callback (plain stand-in).
package com.zego.zegoliveroom.callback.im;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

public interface IZegoIMCallback {
    void onUserUpdate(ZegoUserState[] users, int updateType, String roomID);

    void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages);

    void onUpdateOnlineCount(String roomID, int count);

    void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages);
}
