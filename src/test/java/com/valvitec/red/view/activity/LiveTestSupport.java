package com.valvitec.red.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.lang.reflect.Field;

/** Shared steps of the video and live tests: a shop owner signed in, and the live room's server side. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Signs in user 42 ("Ann"), owner of shop 9 ("Tea House"); the live engine's init has run. */
    public static UserInfo signInShopOwner() {
        UserInfo user = TestUtil.signIn(u -> {
            u.setShop_id("9");
            u.setShop_name("Tea House");
        });
        DDApplication.getInstance().initThridSDK(); // as the splash screen does
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** The room events the app registered with the live engine, as the server would call them. */
    public static IZegoRoomCallback room() {
        return (IZegoRoomCallback) engineField("roomCallback");
    }

    /** The room message callback the app registered with the live engine. */
    public static IZegoIMCallback im() {
        return (IZegoIMCallback) engineField("imCallback");
    }

    public static ZegoStreamInfo[] stream(String userID, String streamID, String userName) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = userID;
        info.streamID = streamID;
        info.userName = userName;
        return new ZegoStreamInfo[]{info};
    }

    private static Object engineField(String name) {
        try {
            Field field = ZGBaseHelper.sharedInstance().getZegoLiveRoom().getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(ZGBaseHelper.sharedInstance().getZegoLiveRoom());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
