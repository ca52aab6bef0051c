/*
 * Fetches one page of a user's hotel orders and reports the items and paging state on the main
 * thread. fetchOrderList validates the context and user id, then sends user_id, the caller's page
 * number and a fixed limit of ListPageUtil.pageSize. Failures and nonzero codes become error
 * messages. On success it substitutes an empty list for missing data and builds a Page when the
 * server omits one, so every success delivery carries non-null values.
 */
package com.valvitec.red.hotel.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.bean.Page;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.ListPageUtil;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 酒店订单列表：封装分页请求，回调在主线程。
 */
public final class HotelOrderListRepository {

    private HotelOrderListRepository() {
    }

    /**
     * page is declared nullable, but fetchOrderList always passes a Page, taken either from the
     * server or built locally.
     */
    public interface Callback {
        void onSuccess(
                @NonNull List<HotelOrderListBean.HotelOrderItem> items,
                @Nullable Page page);

        void onError(@NonNull String message);
    }

    /**
     * page is forwarded unchanged, so the caller owns the numbering and must advance it in step
     * with has_next.
     */
    public static void fetchOrderList(
            @Nullable Context context,
            @Nullable String userId,
            int page,
            @Nullable Callback callback) {
        if (callback == null) {
            return;
        }
        if (context == null) {
            deliverError(callback, "context 为空");
            return;
        }
        // An empty user id is treated as not logged in, and no request is made.
        if (TextUtils.isEmpty(userId)) {
            deliverError(callback, "用户未登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page);
        // The limit is always ListPageUtil.pageSize, which is also the threshold used below to
        // guess has_next, so the two stay in step.
        params.put("limit", ListPageUtil.pageSize);
        HttpRequestUtils.getInstance().request(params, context, InterFaceConst.HOTEL_ORDER_LIST,
                new FastCallback<HotelOrderListBean>() {
                    @Override
                    public void onError(@NonNull Call call, Exception e, int id) {
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage()
                                : "网络异常";
                        deliverError(callback, msg);
                    }

                    @Override
                    public void onResponse(HotelOrderListBean response, int id) {
                        if (response == null) {
                            deliverError(callback, "数据解析失败");
                            return;
                        }
                        if (response.getCode() != 0) {
                            String msg = !TextUtils.isEmpty(response.getMsg())
                                    ? response.getMsg()
                                    : "请求失败";
                            deliverError(callback, msg);
                            return;
                        }
                        List<HotelOrderListBean.HotelOrderItem> list =
                                response.getData() != null ? response.getData() : new ArrayList<>();
                        Page pageInfo = response.getPage();
                        // Without server paging info, a full page means there may be more: if
                        // pageSize is 10, 10 items set has_next true and 7 set it false.
                        if (pageInfo == null) {
                            pageInfo = new Page();
                            pageInfo.setHas_next(list.size() >= ListPageUtil.pageSize);
                        }
                        deliverSuccess(callback, list, pageInfo);
                    }
                });
    }

    private static void deliverSuccess(
            @NonNull Callback callback,
            @NonNull List<HotelOrderListBean.HotelOrderItem> items,
            @Nullable Page page) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(items, page));
    }

    private static void deliverError(@NonNull Callback callback, @NonNull String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }
}
