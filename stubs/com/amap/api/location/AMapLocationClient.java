// Stand-in for the AMap location SDK's client (plain stand-in, no positioning device): each
// startLocation() reports one fix to the listener on the main looper, read from the system
// properties amap.latitude, amap.longitude, amap.province, amap.city, amap.district,
// amap.street and amap.poiName. Without amap.latitude/amap.longitude it reports error code 12.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Error code reported when no fix is set. */
    private static final int ERROR_NO_FIX = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readFix() {
        String lat = System.getProperty("amap.latitude");
        String lon = System.getProperty("amap.longitude");
        if (lat == null || lon == null) {
            return new AMapLocation(ERROR_NO_FIX, 0, 0, null, null, null, null, null);
        }
        return new AMapLocation(0, Double.parseDouble(lat), Double.parseDouble(lon),
                System.getProperty("amap.province"), System.getProperty("amap.city"),
                System.getProperty("amap.district"), System.getProperty("amap.street"),
                System.getProperty("amap.poiName"));
    }
}
