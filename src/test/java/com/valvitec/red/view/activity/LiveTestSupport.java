package com.valvitec.red.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Shared steps of the video and live tests: a shop owner signed in, and the live room's server side. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Signs in user 42 ("Ann"), owner of shop 9 ("Tea House"); the live engine's init has run. */
    public static UserInfo signInShopOwner() {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setNick_name("Ann");
        user.setShop_id("9");
        user.setShop_name("Tea House");
        DDApplication.getInstance().setUserInfo("0", user);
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

    /** The message of the latest HintLiveDialog. */
    public static String hint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString();
    }

    /** The text of the latest toast, also when utilcode's ToastUtils showed it in a view of its own. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Lets the next FastClickUtils-guarded tap through (its last tap is kept in a static field). */
    public static void allowTap() {
        try {
            Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The TextView under root that shows text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
