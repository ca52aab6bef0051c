// Stand-in for the Zego live-room SDK's room message send callback (plain stand-in).
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String messageID, long timestamp);
}
