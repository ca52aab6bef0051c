/*
 * Both public methods build an app-specific route URI from the raw latitude and longitude strings
 * and pass it to start, which opens it only in the named package.
 */
package com.valvitec.red.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts driving navigation to a point (GCJ-02 latitude, longitude) in the AMap or Baidu Maps
 * app; without the app a toast says so.
 */
public class MapUtils {

    public static void startNaviGao(Context context, String lat, String lng) {
        Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0");
        start(context, uri, "com.autonavi.minimap", "请先安装高德地图");
    }

    public static void startNaviBaidu(Context context, String lat, String lng) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=" + lat + "," + lng
                + "&coord_type=gcj02&mode=driving");
        start(context, uri, "com.baidu.BaiduMap", "请先安装百度地图");
    }

    private static void start(Context context, Uri uri, String pkg, String missingMsg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limiting the intent to one package makes a missing app throw ActivityNotFoundException
        // instead of offering another handler.
        intent.setPackage(pkg);
        // Needed when the context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DDToast.makeText(context, missingMsg);
        }
    }
}
