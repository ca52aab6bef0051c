/*
 * Searches the goods of one shop by keyword and shows the results as a paged list. The shop id
 * comes from the launching intent. Tapping the search button stores the trimmed keyword, enables
 * pull-to-refresh and starts an automatic refresh, whose callback resets the page to 1 and sends
 * the request. Each response replaces the list on page 1 or appends to it. The page counter
 * advances only when the server reports a next page, so a later load-more asks for that page.
 * Tapping a result opens ShopDetailActivity for that product and shop.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.HomePageAdapter;
import com.valvitec.red.bean.HomeListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnHomeClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShopInSearchActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.goodsRecyclerView)
    RecyclerView goodsRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loading_layout;

    /**
     * mKeyWord is set only by clickSearch() and reused by refresh and load-more; shopId is read
     * once from the "shop_id" intent extra and is null if that extra is absent.
     */
    private String mKeyWord, shopId;

    private HomePageAdapter searchGoodsAdapter;
    /**
     * 1-based page for the next request; refresh() resets it to 1, and the response handler
     * increments it only while the server reports has_next.
     */
    private int page = 1;
    /**
     * Backing list shared with searchGoodsAdapter; it is changed in place and the adapter is then
     * notified, so the reference must not be replaced.
     */
    private List<HomeListBean.DataBean> mGoodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_in_search_view);
        // ButterKnife.bind must run before initUi(), which dereferences the bound views.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        shopId = getIntent().getStringExtra("shop_id");
        initRecyclerView();
        // Focusing the search box and showing the keyboard are posted with a 1000 ms delay, so
        // they run after onCreate has returned rather than during setup.
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.requestFocus();
                KeyboardUtils.showSoftInput(et_search);
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) goodsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mGoodsList = new ArrayList<>();
        searchGoodsAdapter = new HomePageAdapter(this, mGoodsList, false);
        searchGoodsAdapter.setListener(new OnHomeClickListener() {
            @Override
            public void onItemClick(HomeListBean.DataBean dataBean, int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", mGoodsList.get(pos).getProduct_id());
                bundle.putString("shop_id", mGoodsList.get(pos).getShop_id());
                bundle.putString("sourese","5");
                showActivity(ShopInSearchActivity.this, ShopDetailActivity.class, bundle);
            }
        });
        goodsRecyclerView.setAdapter(searchGoodsAdapter);
        // Starts in the content state, with the empty-state image and text set up for a search
        // that finds nothing.
        loading_layout.showContent();
        loading_layout.setEmptyImage(R.mipmap.ic_no_product);
        loading_layout.setEmptyText("没找到，换个关键词试试~");
        // Refresh and load-more both start disabled, so nothing can trigger searchGoods() before a
        // keyword exists; clickSearch() later enables refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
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
    }

    private void refresh() {
        // Resetting page to 1 makes the response handler clear the list before it adds results.
        page = 1;
        searchGoods(mKeyWord);
    }

    /**
     * Leaves page unchanged because the previous response already advanced it. Example: page 1
     * came back with has_next true, so page is now 2 and this call requests page 2.
     */
    private void loadMore() {
        searchGoods(mKeyWord);
    }

    @OnClick({R.id.back_layout, R.id.tv_search_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.tv_search_goods:
                // Blank or whitespace-only input shows a toast and leaves the previous keyword and
                // results as they were.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    DDToast.makeText(this,"请输入关键词");
                    return;
                }
                clickSearch();
                break;

        }
    }

    private void clickSearch() {
        // The keyword is captured here, so later edits to the text are not used by load-more until
        // the button is tapped again.
        mKeyWord = et_search.getText().toString().trim();
        refreshLayout.setEnableRefresh(true);
        // autoRefresh() sends the request through the onRefresh callback, which calls refresh()
        // and so starts from page 1.
        refreshLayout.autoRefresh();
    }


    /**
     * 店铺内搜索
     */

    public void searchGoods(String keyword) {
        // Returns without sending anything while no keyword has been stored.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("page", page);
        map.put("goods_name", keyword);
        // A longitude of exactly 0 counts as no known location, and both coordinates are then left
        // out; otherwise location_x carries the longitude and location_y the latitude.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            map.put("location_x", String.valueOf(ddApplication.getLocation().getLongitude()));
            map.put("location_y", String.valueOf(ddApplication.getLocation().getLatitude()));
        }
        // Requests 20 items per page.
        map.put("limit", 20);
        HttpRequestUtils.getInstance().request(map,this, InterFaceConst.GOODS_SEARCH, new FastCallback<HomeListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Finishes both the refresh and the load-more indicator, because the same request
                // serves either gesture and this handler does not know which one started it.
                disLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ErrorHelper.getMessage(id, e.getMessage(), ShopInSearchActivity.this);
            }
            @Override
            public void onResponse(HomeListBean homeListBean, int id) {
                disLoadingDialog();
                KeyboardUtils.hideSoftInput(ShopInSearchActivity.this);
                // On the first page, a null body, a non-zero code or missing data empties the list,
                // so the empty state can be shown.
                if (homeListBean == null || homeListBean.getCode() != 0 || homeListBean.getData() == null) {
                    if (page == 1) {
                        mGoodsList.clear();
                    }
                    // Passes null for the paging info because this response carried none usable;
                    // the flag tells LoadUtil whether this was a first-page result.
                    LoadUtil.canLoadMore(mGoodsList, null, refreshLayout, loading_layout, page == 1 ? true : false);
                } else {
                    //商品
                    if (page == 1) {
                        mGoodsList.clear();
                    }
                    mGoodsList.addAll(homeListBean.getData());
                    // The page == 1 flag below is evaluated after this increment. Example: a first
                    // page with has_next true leaves page at 2, so canLoadMore receives false.
                    if (homeListBean.getPage().isHas_next()) {
                        page++;
                    }
                    LoadUtil.canLoadMore(mGoodsList, homeListBean.getPage(), refreshLayout, loading_layout, page == 1 ? true : false);
                }
                // A full notifyDataSetChanged covers both a cleared-and-refilled first page and an
                // appended page.
                searchGoodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
