package com.valvitec.red.hotel.data;

import android.content.Context;

import androidx.core.util.Pair;

import com.valvitec.red.hotel.model.CityEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the hotel city list shipped in assets/hotel_cities.json: "hot", the names shown as chips
 * on top, and "cities", each with its name and upper-case pinyin (given there because names such as
 * 重庆 or 厦门 have more than one reading). The cities come back sorted by pinyin, as the index bar
 * expects.
 */
public final class CityDataLoader {

    private static final String ASSET = "hotel_cities.json";

    private CityDataLoader() {
    }

    public static Pair<List<String>, List<CityEntity>> load(Context context) {
        try {
            JSONObject root = new JSONObject(readAsset(context));
            List<String> hot = new ArrayList<>();
            JSONArray hotArray = root.getJSONArray("hot");
            for (int i = 0; i < hotArray.length(); i++) {
                hot.add(hotArray.getString(i));
            }
            List<CityEntity> cities = new ArrayList<>();
            JSONArray cityArray = root.getJSONArray("cities");
            for (int i = 0; i < cityArray.length(); i++) {
                JSONObject item = cityArray.getJSONObject(i);
                CityEntity city = new CityEntity();
                city.setName(item.getString("name"));
                city.setBaseIndexPinyin(item.getString("pinyin"));
                cities.add(city);
            }
            Collections.sort(cities, (a, b) -> a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin()));
            return new Pair<>(hot, cities);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + ASSET, e);
        }
    }

    private static String readAsset(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
