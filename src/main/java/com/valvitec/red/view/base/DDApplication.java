package com.valvitec.red.view.base;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;

/**
 * The app: holds the signed-in user and the current location, and sets up utilcode, ARouter and
 * greenDAO. Third-party SDKs start only in initThridSDK, after the user's consent.
 */
public class DDApplication extends Application {

    private static DDApplication instance;
    private UserInfo user = new UserInfo();
    /** The last location fix; never null, (0, 0) until one comes. */
    public Location autoLocation = new Location();

    public static DDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ARouter.init(this);
        DaoUtils.getInstance().init();
    }

    public void initThridSDK() {
        ZGBaseHelper.sharedInstance().setSDKContextEx(this);
        ZGBaseHelper.sharedInstance().initZegoSDK(null);
    }

    public UserInfo getUser_2() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public boolean isLogin() {
        return user != null && !TextUtils.isEmpty(user.getUser_id());
    }

    /**
     * Makes user the signed-in user and stores it: type "0" after sign-in or registration saves
     * it as a new row, "1" updates the stored row of the same user_id.
     */
    public void setUserInfo(String type, UserInfo user) {
        this.user = user;
        if ("0".equals(type)) {
            UserDaoUtils.getInstance().insertUser(user);
        } else {
            UserDaoUtils.getInstance().updateUser(user);
        }
    }

    public Location getLocation() {
        return autoLocation;
    }

    public void setLocation(Location location) {
        this.autoLocation = location;
    }
}
