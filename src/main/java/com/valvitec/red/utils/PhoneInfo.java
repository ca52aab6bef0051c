/*
 * Gathers device and app facts and small platform actions behind static helpers: package metadata,
 * identifiers (IMEI, MAC address, a random id persisted under the preference key "UUID"), network
 * state, the CHANNEL manifest meta-data, and request parameter maps built from the DDApplication
 * singleton's current user. Permission checks gate the identifier reads: getAppImei calls
 * selfPermissionGranted and the Wi-Fi MAC path calls checkPermission. Most helpers catch their own
 * exceptions and return a fallback (null, "", an empty map or a blank PackageInfo) instead of
 * throwing. onSaveData and reStoreData work as a pair, since they share the Bundle keys "user" and
 * "location".
 */
package com.valvitec.red.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.valvitec.red.bean.Location;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.view.base.DDApplication;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class PhoneInfo {

    //拨打电话
    public static void callPhone(Activity activity, String num) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed; any failure to start it, such as no dialer app being present,
        // is printed and swallowed.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + num);
            intent.setData(data);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {

            // The label is resolved through its resource id, so the manifest label is expected to
            // be a string resource; only a failed package lookup leads to the null return.
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取用户手机的packageInfo信息
     *
     * @param context
     * @return
     */
    public static PackageInfo getPackageInfo(Context context) {
        // Never returns null: a failed lookup yields a blank PackageInfo whose fields keep their
        // defaults, such as versionCode 0 and a null versionName.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (pi == null) {
            pi = new PackageInfo();
        }

        return pi;
    }

    /**
     * 获取应用程序的版本号
     */
    public static String getAppVersionCode(Context cxt) {
        PackageManager manager = cxt.getPackageManager();
        // Uses the same blank fallback as getPackageInfo, so a failed lookup returns "0" rather
        // than null.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(cxt.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        if (info == null) {
            info = new PackageInfo();
        }
        return String.valueOf(info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        // Unlike getAppVersionCode, a failed lookup returns null here.
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 获取imei码
     *
     * @param context
     * @return imei
     */
    public static String getAppImei(Context context) {
        // Stays "" when READ_PHONE_STATE is not granted, when no TelephonyManager is available, or
        // when the read throws; otherwise the telephony value is returned as is.
        String imei = "";
        try {
            if (selfPermissionGranted("android.permission.READ_PHONE_STATE", context)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = tm.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }


    public static boolean hasInternet(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists and reports itself available; it does not test
        // whether any server is actually reachable.
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            networkInfo.isRoaming();
            return true;
        } else {
            return false;
        }
    }

    //获取渠道号
    public static String getChannel(Context context) {
        try {
            String value = null;
            // Returns the CHANNEL meta-data entry as a string, so a numeric value such as 1001
            // becomes "1001"; an app with no meta-data at all leaves metaData null, and the
            // resulting exception, like every other failure, ends in null.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Object object = appInfo.metaData.get("CHANNEL");
                if (object != null) {
                    value = object.toString();
                }

            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取系统信息
     *
     * @return
     */
    public static Map<String, Object> getSystemInfo() {
        // The map can be empty: user_id and token are each added only when a user is stored and
        // that field is non-empty, so a logged-out state sends neither.
        Map<String, Object> systemMap = new HashMap<>();
        try {
            if (DDApplication.getInstance().getUser_2() != null && !TextUtils.isEmpty(DDApplication.getInstance().getUser_2().getUser_id())) {
                systemMap.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
            }

            if (DDApplication.getInstance().getUser_2() != null && !TextUtils.isEmpty(DDApplication.getInstance().getUser_2().getToken())) {
                systemMap.put("token", DDApplication.getInstance().getUser_2().getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemMap;

    }

    /**
     * 获取分页信息
     *
     * @param page
     * @return
     */
    public static Map<String, Object> getPageInfo(int page) {
        // "limit" carries the fixed page size ListPageUtil.pageSize2, while "page" is whatever
        // ListPageUtil reports for the given page number at that size.
        Map<String, Object> listPageUtil = new HashMap<>();
        listPageUtil.put("page", new ListPageUtil(page,ListPageUtil.pageSize2).getTotalPage());
        listPageUtil.put("limit", ListPageUtil.pageSize2);
        return listPageUtil;
    }

    public static String getuuid() {
        // Each call creates a fresh id and overwrites the stored one; getUnqueUUid is the call to
        // use when the same id is wanted across calls and launches.
        String uid = getString();
        PreferenceUtils.setPrefString(DDApplication.getInstance(), "UUID", uid);
        return uid;
    }

    public static String getUnqueUUid() {
        // Generates and stores an id only when none is saved yet, so after the first call the same
        // value comes back until the preference is cleared or getuuid runs again.
        String UUID = PreferenceUtils.getPrefString(DDApplication.getInstance(), "UUID", "");
        if (TextUtils.isEmpty(UUID))
            UUID = getuuid();
        return UUID;
    }

    private static String getString() {

        // Builds 32 characters, each picked by nextInt(36), whose range 0 to 35 matches the
        // 36-symbol alphabet exactly, e.g. index 0 gives 'a' and index 35 gives '9'.
        Random random = new Random();
        String xs = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 32; i++) {
            int ran = random.nextInt(36);
            sb.append(xs.charAt(ran));
        }
        return sb.toString();
    }

    /**
     * 跳转手机桌面
     *
     * @param context
     */
    public static void safely(final Context context) {
        // Resolves the default home-screen activity, then launches it explicitly by package and
        // class name; this assumes some activity answers the HOME intent, since info is used
        // without a check.
        Intent home = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(home, 0);

        ActivityInfo ai = info.activityInfo;
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        launchIntent.setComponent(new ComponentName(ai.packageName, ai.name));
        startActivitySafely(launchIntent, context);
    }

    private static void startActivitySafely(Intent homeIntent, Context context) {
        // NEW_TASK is required because the context may be an application context rather than an
        // Activity; a missing activity or a denied launch is printed and otherwise ignored.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(homeIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if permission is granted
     */
    public static boolean selfPermissionGranted(String permission, Context mContext) {
        // Below API 23 the method always returns true, as permissions are granted at install time;
        // it also returns true when the app's own package lookup fails.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }

        boolean result = true;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            // If targetSdkVersion >= 23, use long check method.
            if (targetSdkVersion >= 23) {
                result = mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // If targetSdkVersion < 23 ,use new method
                result = PermissionChecker.checkSelfPermission(mContext, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * 获取app前台后台状态
     *
     * @param context
     * @param packageName
     * @return
     */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Inspects up to 20 tasks, comparing only each task's top activity: a match on the first
        // entry gives 1, a match on any later entry gives 2, and no match or an empty list gives
        // 3.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);

        if (list == null || list.isEmpty()) {
            return 3;
        }
        if (list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1; // 前台应用
        }

        for (ActivityManager.RunningTaskInfo running_task_info:list) {
            if(running_task_info.topActivity.getPackageName().equals(packageName))
                return 2; // 后台应用(已经运行)
        }
        return 3; // 已经杀进程(后台没有进程运行)
    }



    /**
     * 获取当前用户手机的mac地址。
     *
     * @param context
     *            请使用application的context
     * @return
     */
    public static String getMac(Context context) {
        // A null context gives ""; before API 23 only the Wi-Fi service is asked, while from API
        // 23 the network interface is read first and the Wi-Fi service is used only when that
        // yields null or "".
        if (context == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < 23) {
            return getMacBySystemInterface(context);
        }
        String mac = getMacByJavaAPI();
        if(TextUtils.isEmpty(mac)){
            mac = getMacBySystemInterface(context);
        }
        return mac;
    }

    /**
     * Used below API 23, and as a fallback when the Java API gives no address.
     *
     * @param context
     * @return
     */
    private static String getMacBySystemInterface(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Returns "" when ACCESS_WIFI_STATE is not granted or when anything throws, including
            // a missing Wi-Fi service.
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                @SuppressLint("MissingPermission") WifiInfo info = wifi.getConnectionInfo();
                return info.getMacAddress();
            }
            return "";
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * This method shall be called when the Android API is no less than 23.
     *
     * @return
     */
    private static String getMacByJavaAPI() {
        try {
            // Stops at the first interface named wlan0 or eth0: if that one reports no hardware
            // address the method returns null without looking at the other.
            String interfaceName = "wlan0";
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iF = interfaces.nextElement();
                if (!interfaceName.equals(iF.getName()) && !"eth0".equals(iF.getName())) {
                    continue;
                }

                byte[] addr = iF.getHardwareAddress();
                if (addr == null || addr.length == 0) {
                    return null;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    // Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x02 and
                    // 0xAB give "02:AB:"; the trailing colon is then removed and the result
                    // lowercased to "02:ab".
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString().toLowerCase(Locale.getDefault());
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * check the Permission is granted or not.
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // From API 23 Context.checkSelfPermission is called through reflection, and any
                // failure there counts as not granted; older versions ask PackageManager about
                // this app's own package.
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            } catch (Throwable e) {
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * App 被系统回收 后 再次恢复app数据
     * @param bundle
     * @param application
     */
    public static void onSaveData(Bundle bundle, DDApplication application) {
        // Both values go in as Serializable under "user" and "location", the keys reStoreData
        // reads back.
        bundle.putSerializable("user", application.getUser_2());
        bundle.putSerializable("location", application.getLocation());
    }

    /**
     * App 被系统回收 后 再次恢复app数据
     * @param application
     * @param savedInstanceState
     */
    public static void reStoreData(DDApplication application, Bundle savedInstanceState) {
        // Casts the stored values back, so the bundle is expected to come from onSaveData; a
        // missing key sets null into the application.
        application.setUser((UserInfo) savedInstanceState.getSerializable("user"));
        application.setLocation((Location) savedInstanceState.getSerializable("location"));
    }

}
