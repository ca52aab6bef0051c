/*
 * Shows one shop's videos in a three-column grid, fetched page by page from the video list
 * endpoint using the shop id and an offset. The first fetch starts 200 ms after the fragment first
 * becomes visible. Later pages come from the refresh layout's load-more, and a LocationEvent or a
 * retry from the error view asks for a full refresh. The refreshing flag keeps a second request
 * from starting while one is running. isrefresh tells the shared callback whether to replace
 * mHomeListData or append to it. shopBean has to be set through setShopInfo before an item is
 * tapped, because the click reads its name and image.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.ShopGoodVideoAdapter;
import com.valvitec.red.bean.ShopGoodVideoBean;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.constant.CommonCache;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LocationEvent;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.ProductVideoDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.widget.LoadingLayout;
import com.valvitec.red.widget.SpaceItemDecoration;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreVideoFragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Set on the first visible hint, so the initial load is scheduled only once per instance.
     */
    private boolean mHasLoadedOnce;
    private String shopid;
    private ShopGoodVideoAdapter videoListAdapter;
    /**
     * True when the pending request started at offset 0; the callback reads it to decide whether
     * to clear the list first.
     */
    private boolean isrefresh = false;
    /**
     * In-flight guard: refresh and loadMore return early while it is set, and the callback clears
     * it on error and on every response path.
     */
    private boolean refreshing = false;

    /**
     * Handed to the adapter, and after each successful response also assigned to
     * CommonCache.mProductVideos.
     */
    private List<ShopGoodVideoBean.DataBean> mHomeListData = new ArrayList<>();
    public StoreBean.DataBean shopBean;

    public StoreVideoFragment() {
    }

    /**
     * shopid is sent as shop_id on every list request. It is also put into the fragment's
     * arguments, so a recreated fragment keeps it.
     */
    public StoreVideoFragment(String shopid) {
        this.shopid = shopid;
        Bundle args = new Bundle();
        args.putString("shop_id", shopid);
        setArguments(args);
    }

    public void setShopInfo(StoreBean.DataBean shopBean) {
        this.shopBean = shopBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_video_view, container, false);
        ButterKnife.bind(this, view);
        // The arguments take priority over the constructor field, so a fragment recreated through
        // the no-argument constructor still gets its shop id.
        if (getArguments() != null) shopid = getArguments().getString("shop_id");
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view.
        EventBus.getDefault().register(this);
        initUi();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint drives the first load; the 200 ms delay posts refresh instead of
        // running it inside this call.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initUi() {
        super.initUi();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 5));
        loadingLayout.setEmptyText("暂无视频货架~");
        loadingLayout.setEmptyImage(R.mipmap.i_no_video);
        loadingLayout.setRetryListener(this);
        // Pull-down refresh is off, so users page only with load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        videoListAdapter = new ShopGoodVideoAdapter(getActivity(), mHomeListData);
        videoListAdapter.setmListener(this);
        recyclerView.setAdapter(videoListAdapter);
    }

    private void refresh() {
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetVideoList(shopid, 0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The offset is the number of items already held; for example, with 12 videos loaded, the
        // next request starts at offset 12.
        startGetVideoList(shopid, mHomeListData.size() );
    }


    public void startGetVideoList(String shopId, int offset) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        // Paging entries built from the offset are merged into the same parameter map as shop_id.
        map.putAll(PhoneInfo.getPageInfo(offset));
        HttpRequestUtils.getInstance().request(map, getActivity(), InterFaceConst.VIDEO_LIST, new FastCallback<ShopGoodVideoBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both finish calls are made because the callback does not know whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
            }

            @Override
            public void onResponse(ShopGoodVideoBean bean, int id) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                disLoadingDialog();
                // Only code "0" with non-null data counts as success. Otherwise the list and the
                // loading view stay as they were, but the paging state and refreshing flag below
                // are still updated.
                if (bean != null && bean.getCode().equals("0") && bean.getData() != null) {
                    if (isrefresh) {
                        mHomeListData.clear();
                    }
                    // An empty first page shows the empty view and returns before the paging
                    // check, so load-more keeps whatever enabled state it had.
                    if (isrefresh && (bean.getData().video == null || bean.getData().video.size() == 0)) {
                        loadingLayout.showEmpty();
                        refreshing = false;
                        return;
                    }
                    loadingLayout.showContent();
                    // On load-more, a null video list leaves the existing items unchanged.
                    if (bean.getData().video != null) {
                        mHomeListData.addAll(bean.getData().video);
                    }
                    videoListAdapter.notifyDataSetChanged();
                    CommonCache.mProductVideos = mHomeListData;
                }

                // has_next decides whether load-more stays available; without page info, the
                // previous setting is kept.
                if (bean != null && bean.getPage() != null) {
                    if (bean.getPage().isHas_next()) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                refreshing = false;

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent event) {
        // Asks the refresh layout to refresh; any refresh it reports reaches refresh() through the
        // listener, where the in-flight guard still applies.
        refreshLayout.autoRefresh();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onErrorclick() {
        // Switches the layout to its loading state, then refetches from offset 0 after 200 ms.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object item, int position) {
        // isFastClick filters out rapid repeated taps.
        if (!FastClickUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            // Only the tapped position goes into the bundle; the list itself is held in
            // CommonCache.mProductVideos after each successful load.
            bundle.putInt("position", position);
            bundle.putString("shop_name", shopBean.getShop_name());
            bundle.putString("shop_img", shopBean.getHead_img_file());
            showActivity(getActivity(), ProductVideoDetailActivity.class, bundle);
        }
    }
}
