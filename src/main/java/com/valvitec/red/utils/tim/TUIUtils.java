package com.valvitec.red.utils.tim;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.valvitec.red.view.base.DDApplication;

/**
 * Opens an IM screen by its simple class name, as TUICore routes its pages: the activity of that
 * name registered in the manifest is started with the bundle as extras. A name that no
 * registered activity has is logged and nothing opens.
 */
public class TUIUtils {

    private static final String TAG = "TUIUtils";

    public static void startActivity(String activityName, Bundle bundle) {
        startActivity(DDApplication.getInstance(), activityName, bundle);
    }

    static void startActivity(Context context, String activityName, Bundle bundle) {
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.w(TAG, "no activity registered as " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String findActivity(Context context, String simpleName) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activity.name.equals(simpleName) || activity.name.endsWith("." + simpleName)) {
                        return activity.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
        return null;
    }
}
