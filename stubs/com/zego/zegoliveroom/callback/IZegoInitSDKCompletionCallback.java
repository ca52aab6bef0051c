// Stand-in for the Zego live-room SDK's init callback (plain stand-in).
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
