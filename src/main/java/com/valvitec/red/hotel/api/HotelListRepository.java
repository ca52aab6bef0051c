/*
 * Runs paged hotel searches and returns a fresh mutable list of results plus paging info.
 * fetchHotelList copies every field of a HotelListQuery into the request map and calls the search
 * endpoint. When the server sends no Page, one is built whose has_next flag comes from comparing
 * the result count with the requested page size, which parsePageSize reads. Network, parsing and
 * server-code failures are posted to the main looper, while the two early validation failures are
 * reported directly on the calling thread. startingPriceYuan is a separate helper that rounds an
 * item's starting-price string to whole yuan.
 */
package com.valvitec.red.hotel.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitec.red.bean.HotelSearchBean;
import com.valvitec.red.bean.Page;
import com.valvitec.red.hotel.model.HotelListQuery;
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
 * 酒店列表：统一封装接口调用，对外仅暴露回调 {@link Callback}。
 */
public final class HotelListRepository {

    private HotelListRepository() {
    }

    /**
     * onSuccess always receives a non-null list and a non-null Page, even when the server omitted
     * both.
     */
    public interface Callback {

        void onSuccess(@NonNull List<HotelSearchBean.DataBean> items, @NonNull Page page);

        void onError(@NonNull String message);
    }

    public static void fetchHotelList(
            @Nullable Context context,
            @Nullable HotelListQuery query,
            @Nullable Callback callback) {
        if (callback == null) {
            return;
        }
        // Unlike the response paths, these validation errors call the callback synchronously
        // instead of posting to the main looper, so callers must not assume asynchronous delivery
        // here.
        if (context == null) {
            callback.onError("context 为空");
            return;
        }
        if (query == null) {
            callback.onError("参数为空");
            return;
        }
        // Keys must match the names the search endpoint reads; the query's sort type goes out
        // under the key sort.
        Map<String, Object> params = new HashMap<>();
        params.put("cityName", query.getCityName());
        params.put("checkInDate", query.getCheckInDate());
        params.put("checkOutDate", query.getCheckOutDate());
        params.put("pageSize", query.getPageSize());
        params.put("pageIndex", query.getPageIndex());
        params.put("queryText", query.getQueryText());
        params.put("minPrice", query.getMinPrice());
        params.put("maxPrice", query.getMaxPrice());
        params.put("hotelStars", query.getHotelStars());
        params.put("sort", query.getSortType());

        HttpRequestUtils.getInstance().request(params, context, InterFaceConst.SEARCH_HOTEL,
                new FastCallback<HotelSearchBean>() {
                    @Override
                    public void onError(@NonNull Call call, Exception e, int id) {
                        String msg = e != null && !TextUtils.isEmpty(e.getMessage())
                                ? e.getMessage()
                                : "网络异常";
                        deliverError(callback, msg);
                    }

                    @Override
                    public void onResponse(HotelSearchBean response, int id) {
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
                        List<HotelSearchBean.DataBean> rawList = response.getData();
                        // The copy lets the caller add to or clear the list, for example when
                        // appending pages, without touching the response object.
                        List<HotelSearchBean.DataBean> list = toMutableList(rawList);
                        Page page = response.getPage();
                        // Fallback paging guess: a full page implies more may follow. With a page
                        // size of 20, 20 items give has_next true and 15 give false; an exactly
                        // full final page still reports has_next true.
                        if (page == null) {
                            page = new Page();
                            page.setHas_next(list.size() >= parsePageSize(query.getPageSize()));
                        }
                        deliverSuccess(callback, list, page);
                    }
                });
    }

    /**
     * Reads the query's page-size string, falling back to ListPageUtil.pageSize2 when it is empty,
     * not a number or not positive. For example, " 20 " gives 20, while "0" or "abc" give the
     * fallback.
     */
    private static int parsePageSize(@Nullable String pageSizeStr) {
        if (TextUtils.isEmpty(pageSizeStr)) {
            return ListPageUtil.pageSize2;
        }
        try {
            int v = Integer.parseInt(pageSizeStr.trim());
            return v > 0 ? v : ListPageUtil.pageSize2;
        } catch (NumberFormatException ignored) {
            return ListPageUtil.pageSize2;
        }
    }

    private static void deliverSuccess(
            @NonNull Callback callback,
            @NonNull List<HotelSearchBean.DataBean> items,
            @NonNull Page page) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(items, page));
    }

    private static void deliverError(@NonNull Callback callback, @NonNull String message) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(message));
    }

    /**
     * Always returns a new ArrayList, empty for null or empty input, so callers never share the
     * response's list.
     */
    @NonNull
    private static List<HotelSearchBean.DataBean> toMutableList(@Nullable List<HotelSearchBean.DataBean> list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list);
    }

    /**
     * 列表起售价（元，整型）；为空或解析失败返回 0。
     */
    public static int startingPriceYuan(@Nullable HotelSearchBean.DataBean item) {
        if (item == null) {
            return 0;
        }
        return parsePriceYuan(item.getStartingPrice());
    }

    /**
     * Parses a decimal string and rounds half up to the nearest integer: "199.5" becomes 200 and
     * "199.4" becomes 199. Empty or unparseable text yields 0.
     */
    private static int parsePriceYuan(@Nullable String priceStr) {
        if (TextUtils.isEmpty(priceStr)) {
            return 0;
        }
        try {
            double value = Double.parseDouble(priceStr.trim());
            return (int) Math.round(value);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }
}
