// Stand-in for the AMap search SDK's POI search (plain stand-in, no search server): answers on
// the main looper from the JSON file named by the system property amap.search.file, with the
// entries of its "pois" list whose "title" contains the keyword; each entry has "title",
// "provinceName", "cityName", "adName", "latitude" and "longitude". Without the property the
// answer is an empty list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class PoiSearch {
    /** Result code the SDK gives for a successful search. */
    private static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult(search(query.keyword));
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(String keyword) {
        ArrayList<PoiItem> found = new ArrayList<>();
        String path = System.getProperty("amap.search.file");
        if (path == null) {
            return found;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            JSONArray pois = root.optJSONArray("pois");
            for (int i = 0; pois != null && i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                String title = poi.optString("title");
                if (keyword == null || title.contains(keyword)) {
                    found.add(new PoiItem(new LatLonPoint(poi.getDouble("latitude"), poi.getDouble("longitude")),
                            title, poi.optString("provinceName"), poi.optString("cityName"), poi.optString("adName")));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("amap.search.file unreadable: " + path, e);
        }
        return found;
    }
}
