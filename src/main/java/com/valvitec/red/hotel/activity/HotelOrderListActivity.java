/*
 * Shows the signed-in user's hotel orders in a paged list with pull-to-refresh and load-more, and
 * opens a detail screen when an order is tapped. Both gestures pass through refresh() or
 * loadMore(), which share the refreshing flag so that only one request runs at a time, and the
 * isrefresh flag, which tells the callback whether to replace or append. startFetch() resolves the
 * user id, turns the current item count into a page value with ListPageUtil, and asks
 * HotelOrderListRepository for that page. LoadUtil then sets the load-more and empty or error
 * states.
 */
package com.valvitec.red.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.bean.HotelOrderListBean;
import com.valvitec.red.bean.Page;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.hotel.adapter.HotelOrderListAdapter;
import com.valvitec.red.hotel.api.HotelOrderListRepository;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.ListPageUtil;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单列表页，按 user_id 拉取订单列表
 */
public class HotelOrderListActivity extends BaseActivity
    implements LoadingLayout.RetryListener {

  @BindView(R.id.rv_hotel_order_list) RecyclerView rvList;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.loading_layout) LoadingLayout loadingLayout;

  /**
   * The one list that accumulates all loaded pages; the adapter is handed this same list on every
   * successful fetch.
   */
  private final List<HotelOrderListBean.HotelOrderItem> orderList = new ArrayList<>();
  private HotelOrderListAdapter adapter;
  /**
   * True for a refresh and false for a load-more; the fetch callback reads it to decide whether to
   * clear orderList first.
   */
  private boolean isrefresh;
  /**
   * Set while a request is in flight and reset in every callback path, so a second gesture during
   * a fetch is ignored.
   */
  private boolean refreshing;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBarUtils.reset(this);
    ImmersionBarUtils.initBaseBar(this);
    setContentView(R.layout.activity_hotel_order_list);
    ButterKnife.bind(this);
    rvList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new HotelOrderListAdapter(this);
    adapter.setOnOrderClickListener(this::openOrderDetail);
    rvList.setAdapter(adapter);
    loadingLayout.setRetryListener(this);
    loadingLayout.setEmptyText(getString(R.string.hotel_order_list_empty));
    // Shows content at first; the empty state is switched on below only when no user id is found.
    loadingLayout.showContent();
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
      }
    });
    // With no user id, both gestures are turned off and a login prompt is shown, so startFetch()
    // is never reached from a gesture.
    if (TextUtils.isEmpty(resolveUserId())) {
      refreshLayout.setEnableRefresh(false);
      refreshLayout.setEnableLoadMore(false);
      loadingLayout.setEmptyText(getString(R.string.hotel_order_list_need_login));
      loadingLayout.showEmpty();
    } else {
      // autoRefresh plays the pull animation and invokes onRefresh on the listener set above,
      // which starts the first fetch through refresh().
      refreshLayout.autoRefresh();
    }
  }

  @Override
  public void onErrorclick() {
    refresh();
  }

  @OnClick(R.id.fl_hotel_order_list_back)
  public void onBack() {
    finish();
  }

  private void openOrderDetail(HotelOrderListBean.HotelOrderItem item, int position) {
    // Orders without an id are ignored, because the detail screen is keyed by that id.
    if (item == null || TextUtils.isEmpty(item.order_id)) {
      return;
    }
    Intent intent = new Intent(this, HotelOrderDetailActivity.class);
    intent.putExtra("hotel_order_id", item.order_id.trim());
    // The full item goes along as JSON as well, next to the trimmed id and the image URL.
    intent.putExtra("hotel_order_json", new Gson().toJson(item));
    intent.putExtra("image_url", item.image);
    startActivity(intent);
  }

  private void refresh() {
    if (refreshing) {
      return;
    }
    isrefresh = true;
    refreshing = true;
    startFetch(0);
  }

  private void loadMore() {
    if (refreshing) {
      return;
    }
    isrefresh = false;
    refreshing = true;
    // The cursor is the adapter's current item count; with 20 orders loaded, startFetch(20) is
    // called.
    startFetch(adapter.getDataCount());
  }

  private void startFetch(int cursor) {
    String userId = resolveUserId();
    if (TextUtils.isEmpty(userId)) {
      // The flag and both spinners are reset here, because no callback will arrive to do it.
      refreshing = false;
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
      loadingLayout.setEmptyText(getString(R.string.hotel_order_list_need_login));
      loadingLayout.showEmpty();
      return;
    }
    ListPageUtil pageUtil =
        new ListPageUtil(cursor, ListPageUtil.pageSize);
    HotelOrderListRepository.fetchOrderList(this, userId, pageUtil.getTotalPage(),
        new HotelOrderListRepository.Callback() {
          @Override
          public void onSuccess(List<HotelOrderListBean.HotelOrderItem> items, Page page) {
            refreshing = false;
            // Example: after a refresh returns 10 orders and a load-more returns 5, the first call
            // clears and fills the list to 10, and the second appends to make 15.
            if (isrefresh) {
              orderList.clear();
            }
            // A null item list adds nothing, but the adapter and load-more state are still
            // updated.
            if (items != null) {
              orderList.addAll(items);
            }
            adapter.setData(orderList);
            LoadUtil.canLoadMore(orderList, page, refreshLayout, loadingLayout, isrefresh);
          }

          @Override
          public void onError(String message) {
            refreshing = false;
            // A toast is shown only when the error message is non-empty; the list state is updated
            // either way.
            if (!TextUtils.isEmpty(message)) {
              DDToast.makeText(HotelOrderListActivity.this, message);
            }
            LoadUtil.canFailLoadMore(orderList, refreshLayout, loadingLayout, isrefresh);
          }
        });
  }

  private String resolveUserId() {
    // Returns an empty string when there is no user or the id is null, otherwise the id with
    // surrounding spaces trimmed.
    UserInfo userInfo = DDApplication.getInstance().getUser_2();
    if (userInfo == null) {
      return "";
    }
    String id = DDApplication.getInstance().getUser_2().getUser_id();
    return id == null ? "" : id.trim();
  }
}
