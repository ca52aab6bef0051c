package com.valvitec.red.view.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.database.UserDaoUtils;
import com.valvitec.red.widget.zegolive.ZGBaseHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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
        cacheRouteClasses();
        ARouter.init(this);
        DaoUtils.getInstance().init();
    }

    /**
     * ARouter finds the route classes that arouter-compiler generates (the app's and arouter-api's
     * own) by scanning the installed APK's dex files, and keeps their names in its cache for the
     * app's version. A host without dex files (the JVM under Robolectric) finds none, so the names
     * are written to that cache here, as the scan would have found them.
     */
    private void cacheRouteClasses() {
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        Set<String> classes = new HashSet<>(Arrays.asList(routes + "Root$$app", routes + "Providers$$app",
                routes + "Root$$arouterapi", routes + "Providers$$arouterapi"));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", classes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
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
