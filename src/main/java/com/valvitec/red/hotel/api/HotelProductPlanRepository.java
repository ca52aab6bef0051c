/*
 * Loads the room types offered by one hotel for a stay. fetchPlans checks the callback, context
 * and hotel id, then sends hotelID with the check-in and check-out dates to the product-plan
 * endpoint. On a code-0 response it extracts the rooms list from the data object. The rooms are
 * copied into a new mutable list, empty when data or rooms is missing, and every result or error
 * is posted to the main looper.
 */
package com.valvitec.red.hotel.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitec.red.bean.HotelProductPlanBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 酒店房型计划：请求房型列表，回调在主线程。
 */
public final class HotelProductPlanRepository {

    private HotelProductPlanRepository() {
    }

    public interface Callback {

        /**
         * Called with an empty list, not an error, when the hotel has no rooms or the response
         * carries no data.
         */
        void onSuccess(@NonNull List<HotelProductPlanBean.RoomBean> rooms);

        void onError(@NonNull String message);
    }

    public static void fetchPlans(
            @Nullable Context context,
            @Nullable String hotelId,
            @Nullable String checkInDate,
            @Nullable String checkOutDate,
            @Nullable Callback callback) {
        // A null callback ends the call before any request is made.
        if (callback == null) {
            return;
        }
        if (context == null) {
            deliverError(callback, "context 为空");
            return;
        }
        if (TextUtils.isEmpty(hotelId)) {
            deliverError(callback, "hotelId 为空");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("hotelID", hotelId);
        // Null dates become empty strings, so both date keys are always present in the request.
        map.put("checkInDate", checkInDate == null ? "" : checkInDate);
        map.put("checkOutDate", checkOutDate == null ? "" : checkOutDate);

        HttpRequestUtils.getInstance().request(map, context, InterFaceConst.HOTEL_PRODUCT_PLAN,
                new FastCallback<HotelProductPlanBean>() {
                    @Override
                    public void onError(@NonNull Call call, Exception e, int id) {
                        // Falls back to a generic network message when the exception or its
                        // message is missing.
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage()
                                : "网络异常";
                        deliverError(callback, msg);
                    }

                    @Override
                    public void onResponse(HotelProductPlanBean body, int id) {
                        if (body == null) {
                            deliverError(callback, "数据解析失败");
                            return;
                        }
                        // Only code 0 counts as success; other codes surface the server message or
                        // a generic failure text.
                        if (body.getCode() != 0) {
                            String msg = !TextUtils.isEmpty(body.getMsg())
                                    ? body.getMsg()
                                    : "请求失败";
                            deliverError(callback, msg);
                            return;
                        }
                        // Rooms are read from the nested data object; a null data yields null
                        // here, which toMutableList turns into an empty list.
                        List<HotelProductPlanBean.RoomBean> raw = body.getData() != null
                                ? body.getData().rooms : null;
                        List<HotelProductPlanBean.RoomBean> rooms = toMutableList(raw
                        );
                        deliverSuccess(callback, rooms);
                    }
                });
    }

    /**
     * Returns a fresh ArrayList so callers can modify the rooms without altering the parsed
     * response.
     */
    @NonNull
    private static List<HotelProductPlanBean.RoomBean> toMutableList(@Nullable List<HotelProductPlanBean.RoomBean> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list);
    }

    private static void deliverSuccess(
            @NonNull Callback callback,
            @NonNull List<HotelProductPlanBean.RoomBean> data) {
        // Posting to the main looper lets the callback update views regardless of the thread the
        // response arrived on.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(data));
    }

    private static void deliverError(@NonNull Callback callback, @NonNull String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }
}
