package com.valvitec.red.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.view.base.DDApplication;

/** What the account screens' tests share: a signed-in user and clicks as a user makes them. */
public final class AccountSupport {

    private AccountSupport() {
    }

    /** A tap, then the main-loop turn that follows it. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in user 42 (mobile 13812345678, "Ann", male) as the only stored user. */
    public static UserInfo signIn(String birthday) {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        user.setToken("tok");
        user.setMobile("13812345678");
        user.setNick_name("Ann");
        user.setSex("1");
        user.setBirthday(birthday);
        DDApplication.getInstance().setUserInfo("0", user);
        return user;
    }
}
