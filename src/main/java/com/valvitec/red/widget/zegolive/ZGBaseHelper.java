/*
 * Keeps one process-wide ZegoLiveRoom engine behind a lazily created singleton and tracks whether
 * its initialization succeeded. initZegoSDK must complete with error code 0 before loginRoom,
 * setZegoRoomCallback, startPreview or startPublishing act; before that they return false or
 * return early. The state leaves WaitInitState inside the asynchronous init callback, and
 * unInitZegoSDK returns it to WaitInitState and drops the engine. Room events reach the caller
 * through a forwarding wrapper that loginOutRoom and releaseZegoRoomCallback detach.
 */
package com.valvitec.red.widget.zegolive;

import android.app.Application;
import android.view.View;

import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class ZGBaseHelper {
    /**
     * WaitInitState is both the starting state and the state restored by unInitZegoSDK.
     */
    public enum ZGBaseState{
        WaitInitState,
        InitSuccessState,
        InitFailureState
    }
    /**
     * Public setter, so callers outside this class can change the state that gates the engine
     * calls.
     */
    public void setZGBaseState(ZGBaseState zgBaseState) {
        this.zgBaseState = zgBaseState;
    }

    public ZGBaseState getZGBaseState() {
        return zgBaseState;
    }

    private ZGBaseState zgBaseState = ZGBaseState.WaitInitState;

    public static ZGBaseHelper zgBaseHelper = null;

    private ZegoLiveRoom zegoLiveRoom = null;

    /**
     * The unsynchronized null test skips locking once the instance exists, and the second test
     * inside the lock keeps two racing threads from each creating one.
     */
    public static ZGBaseHelper sharedInstance(){
        if (zgBaseHelper == null){
            synchronized (ZGBaseHelper.class){
                if (zgBaseHelper == null){
                    zgBaseHelper = new ZGBaseHelper();
                }
            }
        }
        return zgBaseHelper;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /**
     * 设置SDK环境上下文
     * @param application 应用上下文
     */
    public void setSDKContextEx(final Application application) {
        // Registers the application context with the SDK statically, independent of this
        // instance's engine and state.
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
            @Override
            public String getSoFullPath() {
                return null;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            public Application getAppContext() {
                return application;
            }
        });
    }

    /**
     * 初始化SDK
     * @return false表示接口调用失败
     */
    public boolean initZegoSDK(IZegoInitSDKCompletionCallback callback) {
        // The engine is created before the success check, so even a refused call leaves an engine
        // in place.
        if (null == zegoLiveRoom){
            zegoLiveRoom = new ZegoLiveRoom();
        }

        // A second init after success is refused and returns false without touching the engine.
        if (getZGBaseState() == ZGBaseState.InitSuccessState){
            return false;
        }

        ZegoLiveRoom.setTestEnv(true);

        boolean result = false;

        byte[] signkey = GetAppIdConfig.appSign;
        // The return value only reports whether the request was accepted; the outcome arrives
        // later in onInitSDK, which updates the state before forwarding errorCode to the caller's
        // callback.
        result = zegoLiveRoom.initSDK(GetAppIdConfig.appId, signkey, new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                if (0 == errorCode){
                    setZGBaseState(ZGBaseState.InitSuccessState);
                }
                else {
                    setZGBaseState(ZGBaseState.InitFailureState);
                    // unInitZegoSDK replaces InitFailureState with WaitInitState and drops the
                    // engine, so a later initZegoSDK builds a new one.
                    unInitZegoSDK();
                }

                if (callback != null){
                    callback.onInitSDK(errorCode);
                }
            }
        });

        return result;
    }

    /**
     * 反初始化SDK
     * @return false表示接口调用失败
     */
    public boolean unInitZegoSDK() {
        boolean result = false;
        if (zegoLiveRoom != null){
            // The state is reset before unInitSDK runs, so the gated methods stop acting even if
            // that call reports false.
            setZGBaseState(ZGBaseState.WaitInitState);
            result = zegoLiveRoom.unInitSDK();
            zegoLiveRoom = null;
        }
        return result;
    }

    /*********************** 登录房间 ***********************/
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        boolean result = false;

        if (getZGBaseState() != ZGBaseState.InitSuccessState){
            return false;
        }
        // The wrapper forwards the login result unchanged and dereferences callback, so it must
        // not be null.
        result = this.zegoLiveRoom.loginRoom(roomID, role, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                callback.onLoginCompletion(i, zegoStreamInfos);
            }
        });

        return result;
    }

    /**
     * 注册回调（业务层用于处理从信令服务器通知的各项离散事件）
     * @param roomCallback 房间事件回调
     */
    public void setZegoRoomCallback(final IZegoRoomCallback roomCallback){
        if (getZGBaseState() != ZGBaseState.InitSuccessState){
            return;
        }
        // Each event is forwarded only when roomCallback is non-null, so passing null installs a
        // wrapper that drops every event.
        zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String s, String s1) {
                if (roomCallback !=null) roomCallback.onKickOut(reason,s,s1);
            }

            @Override
            public void onDisconnect(int stateCode, String roomId) {
                if (roomCallback !=null) roomCallback.onDisconnect(stateCode,roomId);
            }

            @Override
            public void onReconnect(int i, String s) {
                if (roomCallback !=null) roomCallback.onReconnect(i,s);
            }

            @Override
            public void onTempBroken(int i, String s) {
                if (roomCallback !=null) roomCallback.onTempBroken(i,s);
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo roomInfo, String s) {
                if (roomCallback !=null) roomCallback.onRoomInfoUpdated(roomInfo,s);
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
                for (ZegoStreamInfo zegoStreamInfo : streamList) {
                }
                if (roomCallback !=null) roomCallback.onStreamUpdated(type,streamList,roomID);
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String s) {
                for (ZegoStreamInfo zegoStreamInfo : streamList) {
                }
                if (roomCallback !=null) roomCallback.onStreamExtraInfoUpdated(streamList,s);
            }

            @Override
            public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
                if (roomCallback !=null) roomCallback.onRecvCustomCommand(s,s1,s2,s3);
            }

            @Override
            public void onNetworkQuality(String streamID, int quality, int direction) {
                if (roomCallback !=null) roomCallback.onNetworkQuality(streamID,quality,direction);
            }

            @Override
            public void onTokenWillExpired(String s, int i) {
                if (roomCallback !=null) roomCallback.onTokenWillExpired(s,i);
            }
        });
    }

    private boolean isInitSDKSuccess(){
        // Reads the singleton's state instead of this instance's field; the two match when only
        // the shared instance is used.
        return ZGBaseHelper.sharedInstance().getZGBaseState() == ZGBaseState.InitSuccessState;
    }

    public void startPreview(View view){
        if (!isInitSDKSuccess()){
            return;
        }
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        zegoLiveRoom.setPreviewView(view);
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.startPreview();
    }

    public boolean startPublishing(String streamID,String title,int flag){
        if (!isInitSDKSuccess()){
            return false;
        }
        ZegoLiveRoom zegoLiveRoom = ZGBaseHelper.sharedInstance().getZegoLiveRoom();
        return zegoLiveRoom.startPublishing(streamID, title, flag);
    }

    public void setZegoSoundLevelCallback(IZegoSoundLevelCallback callback){
        if (getZGBaseState() != ZGBaseState.InitSuccessState){
            return;
        }
    }

    /*
     * 释放ZegoRoomCallback回调
     */
    public void releaseZegoRoomCallback() {
        // Does nothing without an engine; after unInitZegoSDK the field is null.
        if (zegoLiveRoom != null){
            zegoLiveRoom.setZegoRoomCallback(null);
        }
    }

    /*
     * 退出房间
     */
    public boolean loginOutRoom() {
        boolean result = false;
        if (zegoLiveRoom != null){
            // The room callback is detached before logout so events raised during logout are not
            // forwarded; without an engine the method returns false.
            zegoLiveRoom.setZegoRoomCallback(null);
            result = zegoLiveRoom.logoutRoom();
        }
        return result;
    }
}
