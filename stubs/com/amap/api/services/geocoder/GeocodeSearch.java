// Stand-in for the AMap search SDK's geocoder (plain stand-in, no search server): a reverse
// geocode answers on the main looper, for any point, with the "regeocode" object ("province",
// "city", "district", "township", "street", "formatAddress") of the JSON file named by the
// system property amap.search.file; without the property the address is empty.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    /** Result code the SDK gives for a successful search. */
    private static final int CODE_SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(readAddress()));
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static JSONObject readAddress() {
        String path = System.getProperty("amap.search.file");
        if (path == null) {
            return new JSONObject();
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            JSONObject address = root.optJSONObject("regeocode");
            return address != null ? address : new JSONObject();
        } catch (Exception e) {
            throw new IllegalStateException("amap.search.file unreadable: " + path, e);
        }
    }
}
