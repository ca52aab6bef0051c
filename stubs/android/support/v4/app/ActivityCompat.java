/*
 * Stand-in for the old support library's ActivityCompat (com.android.support:support-compat, not
 * served), through which ARouter's runtime starts the activity a route leads to. It starts it with
 * Android's own Context/Activity calls.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
