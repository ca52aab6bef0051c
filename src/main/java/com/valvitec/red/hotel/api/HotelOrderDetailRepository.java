/*
 * Wraps two order endpoints: fetchOrderDetail loads one hotel order by id, and cancelOrder asks
 * the server to cancel an order for a given user. Both run the same sequence: a callback null
 * check, context and argument validation, trimmed parameters, and a call through the shared
 * HttpRequestUtils. Transport errors, unparsed bodies and nonzero codes are then mapped to
 * messages. Results travel through two separate callback types, DetailCallback carrying the order
 * data and ActionCallback carrying only success or failure. Every outcome is posted to the main
 * looper by the matching deliver helper.
 */
package com.valvitec.red.hotel.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitec.red.bean.HotelApiCodeBean;
import com.valvitec.red.bean.HotelOrderDetailBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public final class HotelOrderDetailRepository {

    private HotelOrderDetailRepository() {
    }

    /**
     * onSuccess may receive null data: a response with code 0 but no data object is still passed
     * on as success.
     */
    public interface DetailCallback {
        void onSuccess(@Nullable HotelOrderDetailBean.Data data);

        void onError(@NonNull String message);
    }

    /**
     * Used for calls whose only outcome is whether the server accepted them; no response payload
     * is forwarded.
     */
    public interface ActionCallback {
        void onSuccess();

        void onError(@NonNull String message);
    }

    public static void fetchOrderDetail(
            @Nullable Context context,
            @Nullable String orderId,
            @Nullable DetailCallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            deliverDetailError(callback, "context 为空");
            return;
        }
        if (TextUtils.isEmpty(orderId)) {
            deliverDetailError(callback, "订单号为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The id is trimmed before sending, so surrounding whitespace from input or copied text
        // does not reach the server.
        params.put("order_id", orderId.trim());
        HttpRequestUtils.getInstance().request(params, context, InterFaceConst.HOTEL_ORDER_DETAIL,
                new FastCallback<HotelOrderDetailBean>() {
                    @Override
                    public void onError(@NonNull Call call, Exception e, int id) {
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage()
                                : "网络异常";
                        deliverDetailError(callback, msg);
                    }

                    @Override
                    public void onResponse(HotelOrderDetailBean response, int id) {
                        if (response == null) {
                            deliverDetailError(callback, "数据解析失败");
                            return;
                        }
                        // Code 0 means success; anything else fails with the server msg, or a
                        // generic request-failure text if msg is blank.
                        if (response.getCode() != 0) {
                            String msg = !TextUtils.isEmpty(response.getMsg())
                                    ? response.getMsg()
                                    : "请求失败";
                            deliverDetailError(callback, msg);
                            return;
                        }
                        HotelOrderDetailBean.Data data = response.getData();
                        deliverDetailSuccess(callback, data);
                    }
                });
    }

    public static void cancelOrder(
            @Nullable Context context,
            @Nullable String userId,
            @Nullable String orderId,
            @Nullable ActionCallback callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            deliverActionError(callback, "context 为空");
            return;
        }
        // Both the user id and the order id are required; if either is empty the cancel request is
        // never sent.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(orderId)) {
            deliverActionError(callback, "参数不完整");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId.trim());
        params.put("order_id", orderId.trim());
        HttpRequestUtils.getInstance().request(params, context, InterFaceConst.HOTEL_ORDER_CANCEL,
                new FastCallback<HotelApiCodeBean>() {
                    @Override
                    public void onError(@NonNull Call call, Exception e, int id) {
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage()
                                : "网络异常";
                        deliverActionError(callback, msg);
                    }

                    @Override
                    public void onResponse(HotelApiCodeBean response, int id) {
                        if (response == null) {
                            deliverActionError(callback, "数据解析失败");
                            return;
                        }
                        // When the server gives no message, the fallback text is specific to
                        // cancelling rather than the generic request-failure text used by the
                        // detail call.
                        if (response.getCode() != 0) {
                            String msg = !TextUtils.isEmpty(response.getMsg())
                                    ? response.getMsg()
                                    : "取消失败";
                            deliverActionError(callback, msg);
                            return;
                        }
                        deliverActionSuccess(callback);
                    }
                });
    }

    /**
     * Each deliver helper creates its own main-looper Handler, so callers may update UI directly
     * from either callback method.
     */
    private static void deliverDetailSuccess(
            @NonNull DetailCallback callback,
            @Nullable HotelOrderDetailBean.Data data) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(data));
    }

    private static void deliverDetailError(@NonNull DetailCallback callback, @NonNull String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }

    private static void deliverActionSuccess(@NonNull ActionCallback callback) {
        // The method reference captures callback now and invokes onSuccess later on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    private static void deliverActionError(@NonNull ActionCallback callback, @NonNull String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }
}
