// Stand-in for the Zego live-room SDK's end-join-live callback (plain stand-in).
package com.zego.zegoliveroom.callback;

public interface IZegoEndJoinLiveCallback {
    void onEndJoinLive(int errorCode, String roomID);
}
