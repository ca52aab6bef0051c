// Stand-in for the Zego live-room engine (plain stand-in, no streaming server or camera): init,
// room login, publishing, playing, join-live requests and sent room or big-room messages report
// success to their callbacks on the main looper. A sent message goes to the room's other members
// only; in one app there are none, so it never comes back to the sender's own IM callback.
// Nothing is captured, encoded or shown.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;

public class ZegoLiveRoom {
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    private static long messageSeq;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String roomID;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback2 playerCallback;
    private IZegoIMCallback imCallback;
    private IZegoRoomCallback roomCallback;

    public static void setSDKContext(SDKContext context) {
    }

    public static void setTestEnv(boolean testEnv) {
    }

    public static boolean setUser(String id, String name) {
        return true;
    }

    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onInitSDK(0);
            }
        });
        return true;
    }

    public boolean unInitSDK() {
        roomID = null;
        return true;
    }

    public boolean loginRoom(final String room, int role, final IZegoLoginCompletionCallback callback) {
        roomID = room;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        roomID = null;
        return true;
    }

    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
    }

    /** Kept for the room's events (stream updates, kick-out, commands), which only a server sends. */
    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        playerCallback = callback;
    }

    /** Kept for the messages of the room's other members, which only a server delivers. */
    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        return true;
    }

    public void setPreviewView(View view) {
    }

    public void setPreviewViewMode(int mode) {
    }

    public boolean startPreview() {
        return true;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean setFrontCam(boolean front) {
        return true;
    }

    public void enableAEC(boolean enable) {
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean requestJoinLive(final IZegoResponseCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(0, "", "");
            }
        });
        return true;
    }

    public boolean respondInviteJoinLiveReq(int seq, int result) {
        return true;
    }

    public boolean respondJoinLiveReq(int seq, int result) {
        return true;
    }

    public boolean endJoinLive(String user, final IZegoEndJoinLiveCallback callback) {
        final String room = roomID;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEndJoinLive(0, room);
            }
        });
        return true;
    }

    /** False when not in a room; otherwise the send is reported (no other member receives it here). */
    public boolean sendRoomMessage(int type, int category, String content, final IZegoRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        final String messageID = String.valueOf(++messageSeq);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSendRoomMessage(0, messageID, System.currentTimeMillis());
            }
        });
        return true;
    }

    /** False when not in a room; otherwise the send is reported (no other member receives it here). */
    public boolean sendBigRoomMessage(int type, int category, String content, final IZegoBigRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        final String room = roomID;
        final String messageID = String.valueOf(++messageSeq);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSendBigRoomMessage(0, room, messageID);
            }
        });
        return true;
    }
}
