/*
 * Keeps keyword search history as a JSON string array under one key of a named preferences file,
 * accessed through SPUtils. load decodes the stored text into a fresh list. add reloads it, moves
 * the keyword to the front, caps the list at 20 and writes the whole list back. clear stores an
 * empty string, which load reads as an empty history. displayLabel only shortens a keyword for
 * display.
 */
package com.valvitec.red.hotel;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 酒店关键字搜索历史，JSON 列表存 {@code SharedPreferences}。
 */
public final class HotelSearchHistoryStore {

    private static final String SP_NAME = "hotel_search_history";
    private static final String KEY_LIST = "keywords";
    private static final int MAX_SIZE = 20;

    public static final int DISPLAY_MAX_LEN = 8;

    private static final Gson GSON = new Gson();
    private static final Type LIST_TYPE = new TypeToken<List<String>>() {}.getType();

    private HotelSearchHistoryStore() {
    }

    public static List<String> load(Context ctx) {
        if (ctx == null) {
            return new ArrayList<>();
        }
        // ctx is only null-checked. The storage is found by file name through SPUtils, not through
        // ctx.
        String raw = SPUtils.getInstance(SP_NAME).getString(KEY_LIST, "");
        if (TextUtils.isEmpty(raw)) {
            return new ArrayList<>();
        }
        try {
            List<String> list = GSON.fromJson(raw, LIST_TYPE);
            // Results are copied into a new ArrayList, so callers can modify them freely. Corrupt
            // JSON yields an empty list instead of an exception.
            return list != null ? new ArrayList<>(list) : new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** 去首尾空白后去重（去掉旧项再插到首位），最多保留 {@link #MAX_SIZE} 条 */
    public static void add(Context ctx, String keyword) {
        if (ctx == null) {
            return;
        }
        String k = keyword != null ? keyword.trim() : "";
        if (TextUtils.isEmpty(k)) {
            return;
        }
        List<String> list = load(ctx);
        // Every existing equal entry is removed by a case-sensitive match before the keyword is
        // reinserted at index 0. For example, ["a", "b"] plus "b" becomes ["b", "a"].
        for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
            if (k.equals(it.next())) {
                it.remove();
            }
        }
        list.add(0, k);
        // The oldest entries are dropped from the end until at most 20 remain.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        save(ctx, list);
    }

    public static void clear(Context ctx) {
        if (ctx == null) {
            return;
        }
        // An empty string is stored rather than removing the key, and load treats that as no
        // history.
        SPUtils.getInstance(SP_NAME).put(KEY_LIST, "");
    }

    /**
     * 历史词条展示：最多 {@value #DISPLAY_MAX_LEN} 个字符，超出用「...」。
     */
    public static String displayLabel(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return "";
        }
        String k = keyword.trim();
        if (k.length() <= DISPLAY_MAX_LEN) {
            return k;
        }
        // A keyword of 10 characters, such as "abcdefghij", is shown as "abcdefgh...".
        return k.substring(0, DISPLAY_MAX_LEN) + "...";
    }

    private static void save(Context ctx, List<String> list) {
        SPUtils.getInstance(SP_NAME).put(KEY_LIST, GSON.toJson(list));
    }
}
