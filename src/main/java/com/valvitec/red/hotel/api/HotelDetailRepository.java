/*
 * Loads one hotel's details from the hotel-detail endpoint and hands the outcome to a
 * caller-supplied Callback. fetchDetail checks its inputs and builds a parameter map keyed
 * hotelID, checkInDate and checkOutDate. It sends the map through the shared HttpRequestUtils
 * instance. The response handler turns transport failures, unparsed bodies and nonzero codes into
 * error messages. Every outcome, including input-validation failures, is posted to the main looper
 * through deliverSuccess or deliverError.
 */
package com.valvitec.red.hotel.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitec.red.bean.HotelDetailBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 酒店详情：统一封装接口调用，对外仅暴露回调 {@link Callback}（主线程回调）。
 */
public final class HotelDetailRepository {

    private HotelDetailRepository() {
    }

    /**
     * Both methods are invoked from a main-looper post, never directly from the thread that ran
     * the request.
     */
    public interface Callback {

        void onSuccess(@NonNull HotelDetailBean data);

        void onError(@NonNull String message);
    }

    public static void fetchDetail(
            @Nullable Context context,
            @Nullable String hotelId,
            @Nullable String checkInDate,
            @Nullable String checkOutDate,
            @Nullable Callback callback) {
        // With no callback there is nowhere to report a result, so the request is not sent at all.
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
        // Absent dates are sent as empty strings, so both date keys are always present with string
        // values.
        map.put("checkInDate", checkInDate == null ? "" : checkInDate);
        map.put("checkOutDate", checkOutDate == null ? "" : checkOutDate);

        HttpRequestUtils.getInstance().request(map, context, InterFaceConst.HOTEL_DETAIL,
                new FastCallback<HotelDetailBean>() {
                    @Override
                    public void onError(@NonNull Call call, Exception e, int id) {
                        // Prefers the exception's own message; a null exception or a blank message
                        // falls back to a generic network-error text.
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage()
                                : "网络异常";
                        deliverError(callback, msg);
                    }

                    @Override
                    public void onResponse(HotelDetailBean bean, int id) {
                        if (bean == null) {
                            deliverError(callback, "数据解析失败");
                            return;
                        }
                        // A code of 0 is the only success value; any other code fails with the
                        // server's msg, or a generic failure text when msg is blank.
                        if (bean.getCode() != 0) {
                            String msg = !TextUtils.isEmpty(bean.getMsg())
                                    ? bean.getMsg()
                                    : "请求失败";
                            deliverError(callback, msg);
                            return;
                        }
                        deliverSuccess(callback, bean);
                    }
                });
    }

    /**
     * A new main-looper Handler per delivery lets the callback touch UI no matter which thread the
     * HTTP layer used to invoke onResponse.
     */
    private static void deliverSuccess(@NonNull Callback callback, @NonNull HotelDetailBean data) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(data));
    }

    private static void deliverError(@NonNull Callback callback, @NonNull String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }
}
