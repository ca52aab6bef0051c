// Stand-in for the Zego live-room SDK's join-live request answer callback (plain stand-in).
package com.zego.zegoliveroom.callback;

public interface IZegoResponseCallback {
    void onResponse(int result, String fromUserID, String fromUserName);
}
