// Stand-in for the Zego live-room SDK's big-room message send callback (plain stand-in).
package com.zego.zegoliveroom.callback.im;

public interface IZegoBigRoomMessageCallback {
    void onSendBigRoomMessage(int errorCode, String roomID, String messageID);
}
