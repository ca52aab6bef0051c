/*
 * Defines Intent extra keys and sort-mode codes for the hotel screens, plus two helpers that carry
 * a multi-select star filter through an Intent. The caller's boolean array is encoded as a
 * comma-separated list of selected indices. It is decoded back into a caller-owned boolean array.
 * Decoding prefers that list and only falls back to the single-index int extra when the list key
 * is absent.
 */
package com.valvitec.red.hotel;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Intent 扩展键与排序等常量。
 */
public final class HotelExtras {

    public static final String EXTRA_HOTEL_ID = "hotel_id";

    public static final String EXTRA_CITY_NAME = "hotel_city_name";
    public static final String EXTRA_KEYWORD = "hotel_keyword";
    public static final String EXTRA_CHECK_IN = "hotel_check_in_ms";
    public static final String EXTRA_CHECK_OUT = "hotel_check_out_ms";
    /** 星级筛选组合：逗号分隔索引（String） */
    public static final String EXTRA_STAR_INDICES = "hotel_star_indices";
    /** 仅选一项时的索引（int）；未提供 {@link #EXTRA_STAR_INDICES} 时使用 */
    public static final String EXTRA_STAR_INDEX = "hotel_star_index";
    public static final String EXTRA_PRICE_INDEX = "hotel_price_index";

    public static final String EXTRA_HOTEL_NAME = "hotel_name_preview";
    public static final String EXTRA_HOTEL_LOCATION_PREVIEW = "hotel_location_preview";
    public static final String EXTRA_HOTEL_IMAGE = "hotel_image_preview";
    public static final String EXTRA_HOTEL_RATE = "hotel_rate_info";

    public static final String EXTRA_ROOM_JSON = "hotel_room_json";
    public static final String EXTRA_HOTEL_RATING_SCORE = "hotel_rating_score";
    public static final String EXTRA_HOTEL_RATING_DESC = "hotel_rating_desc";
    public static final String EXTRA_ALBUM_URLS = "hotel_album_urls";
    public static final String EXTRA_ALBUM_LABELS = "hotel_album_labels";
    public static final String EXTRA_ROOM_COUNT = "hotel_room_count";
    public static final String EXTRA_PLAN_PRICE_TIER = "hotel_plan_price_tier";

    public static final String EXTRA_HOTEL_ORDER_JSON = "hotel_order_json";
    public static final String EXTRA_ORDER_ID = "hotel_order_id";
    public static final String HOTEL_PAY_SNAPSHOT_JSON = "hotel_pay_snapshot_json";
    public static final String EXTRA_PAY_AMOUNT_DISPLAY = "hotel_pay_amount_display";
    public static final String EXTRA_HOTEL_DETAIL_JSON = "hotel_detail_data_json";

    /**
     * Sort modes are plain ints. Nothing here checks that a received value lies in 0..3.
     */
    public static final int HOTEL_SORT_DEFAULT = 0;
    public static final int HOTEL_SORT_LOW_PRICE = 1;
    public static final int HOTEL_SORT_HIGH_PRICE = 2;
    public static final int HOTEL_SORT_GOOD_RATING = 3;

    private HotelExtras() {
    }

    /**
     * 将星级布尔数组格式化为 {@link #EXTRA_STAR_INDICES}；全 false 返回 {@code ""}。
     */
    public static String formatStarChipIndicesCsv(boolean[] starChipSelected) {
        // A null array gives the same empty string as an array with nothing selected, so a reader
        // cannot tell the two apart.
        if (starChipSelected == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Indices are written in ascending order, with a comma only between items. For example,
        // {true, false, true} becomes "0,2".
        for (int i = 0; i < starChipSelected.length; i++) {
            if (starChipSelected[i]) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(i);
            }
        }
        return sb.toString();
    }

    /**
     * 从 {@link Intent} 读取星级多选位掩码，越界索引忽略。
     */
    public static void readStarMaskFromIntent(Intent intent, boolean[] out) {
        if (intent == null || out == null) {
            return;
        }
        // The whole mask is cleared first, so selections left in a reused array never survive,
        // even when the Intent carries neither star extra.
        Arrays.fill(out, false);
        // The mere presence of the list key wins. If its value is null or empty, the method
        // returns with every entry false and never consults EXTRA_STAR_INDEX.
        if (intent.hasExtra(EXTRA_STAR_INDICES)) {
            String csv = intent.getStringExtra(EXTRA_STAR_INDICES);
            if (!TextUtils.isEmpty(csv)) {
                // With out.length 5, the text "1, x,,3,7" marks 1 and 3. The blank entry is
                // skipped, "x" fails to parse, and 7 is out of range.
                for (String part : csv.split(",")) {
                    part = part.trim();
                    if (part.isEmpty()) {
                        continue;
                    }
                    try {
                        int idx = Integer.parseInt(part);
                        if (idx >= 0 && idx < out.length) {
                            out[idx] = true;
                        }
                    } catch (NumberFormatException ignored) {
                        // 忽略非法项
                    }
                }
            }
            return;
        }

        // The default of -1 means a missing key leaves the mask all false.
        int single = intent.getIntExtra(EXTRA_STAR_INDEX, -1);
        if (single >= 0 && single < out.length) {
            out[single] = true;
        }
    }
}
