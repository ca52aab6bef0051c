// Stand-in for the Zego live-room SDK's publisher callback (plain stand-in).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public interface IZegoLivePublisherCallback {
    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> info);

    void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality);

    void onCaptureVideoFirstFrame();

    void onCaptureAudioFirstFrame();

    void onCaptureVideoSizeChangedTo(int width, int height);
}
