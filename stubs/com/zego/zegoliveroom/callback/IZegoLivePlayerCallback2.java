// Stand-in for the Zego live-room SDK's player callback (plain stand-in).
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

/**
 * Of these methods, the ZegoLiveRoom shown here calls only onPlayStateUpdate, with state 0, after
 * startPlayingStream.
 */
public interface IZegoLivePlayerCallback2 {
    void onPlayStateUpdate(int stateCode, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);

    void onPlayStatsUpdate(ZegoPlayStats stats);

    void onRemoteCameraStatusUpdate(String streamID, int status, int reason);

    void onRemoteMicStatusUpdate(String streamID, int status, int reason);

    void onRenderRemoteVideoFirstFrame(String streamID);

    void onRecvRemoteVideoFirstFrame(String streamID);

    void onRecvRemoteAudioFirstFrame(String streamID);

    void onVideoDecoderError(int errorType, int errorCode, String streamID);

    void onRemoteSpeakerStatusUpdate(String streamID, int status, int reason);

    void onPlayVideoSuperResolutionUpdate(String streamID, int status, int errorCode);
}
