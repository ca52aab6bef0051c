/*
 * Shows one channel of a product list in a pull-to-refresh RecyclerView, loaded page by page from
 * HOME_LIST_DAILY for the channel type passed in the fragment arguments. The first load, pull-down
 * and retry all reach refresh(), which requests from offset 0 and replaces the list; pull-up
 * reaches loadMore(), which requests from the current item count and appends. The refreshing and
 * isrefresh flags are shared between these entry points and the network callback: the callback
 * clears refreshing when the request ends and uses isrefresh to choose between replacing and
 * appending. A floating button appears after the list scrolls past three visible heights and jumps
 * back to the top.
 */
package com.valvitec.red.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.valvitec.red.utils.FastClickUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description:商品列表
 */
public class HomeSubFragment extends BaseFragment implements LoadingLayout.RetryListener {
    /**
     * These view fields are filled by HomeSubFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and are set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.home_recycler_view)
    HeaderRecyclerView homeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_huidingbu_btn)
    ImageView dingbuBtn;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.marquee_tv)
    TextView marqueeView;

    /**
     * Created in initRecyclerView over mHomeListData; after changing that list, the code calls
     * notifyDataSetChanged.
     */
    private HomePageAdapter mAdapter;
    private LinearLayoutManager manager;
    Unbinder unbinder;

    /**
     * True while the pending request came from refresh(), so its response replaces the list; false
     * for loadMore(), so its response is appended.
     */
    private boolean isrefresh = false;
    /**
     * Set by refresh() and loadMore() and cleared in both network callbacks, so a second pull
     * while a request is pending is ignored.
     */
    private boolean refreshing = false;

    /**
     * Channel type read from the "home_page_type" argument and sent as the type parameter; it
     * stays empty when the arguments cannot be read.
     */
    private String type = "";

    private List<HomeListBean.DataBean> mHomeListData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_sub_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list is replaced before initRecyclerView hands it to the adapter; the response
        // callback later clears and fills this same object.
        mHomeListData = new ArrayList<>();
        // getArguments() may return null; the exception that follows is caught, and type keeps its
        // empty default.
        try {
            type = getArguments().getString("home_page_type", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initRecyclerView must run first, because initListener sets a listener on the adapter it
        // creates.
        initRecyclerView();
        initListener();
        return view;
    }

    @Override
    public void loadDataOnce() {
        super.loadDataOnce();
        // autoRefresh shows the header and fires onRefresh, which calls refresh() and sends the
        // first request.
        refreshLayout.autoRefresh();
    }

    private void initListener() {
        mAdapter.setListener(new OnHomeClickListener() {
            @Override
            public void onItemClick(HomeListBean.DataBean data, int pos) {
                // Product and shop ids are read from mHomeListData at pos; a click that
                // isFastClick flags opens nothing.
                if (!FastClickUtils.isFastClick()) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("product_id", mHomeListData.get(pos).getProduct_id());
                    bundle2.putString("shop_id", mHomeListData.get(pos).getShop_id());
                    bundle2.putString("sourese", "5");
                    showActivity(getActivity(), ShopDetailActivity.class, bundle2);
                }
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getActivity());
        homeRecyclerView.setLayoutManager(manager);
        // A retry tap on the error view calls onErrorclick.
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyImage(R.mipmap.ic_no_product);
        loadingLayout.setEmptyText("逛逛其他频道吧~");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        mAdapter = new HomePageAdapter(getActivity(), mHomeListData, true);
        homeRecyclerView.setAdapter(mAdapter);

        ((SimpleItemAnimator) homeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Shows the back-to-top button once the scroll offset reaches three visible heights. With
        // an extent of 1000 px, an offset of 2999 hides the button and an offset of 3000 shows it.
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    int offSet = homeRecyclerView.computeVerticalScrollOffset();
                    int extent = homeRecyclerView.computeVerticalScrollExtent();
                    if (offSet < extent * 3) {
                        dingbuBtn.setVisibility(View.GONE);
                    } else {
                        dingbuBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refresh() {
        // The call is ignored while a request is pending; refreshing is cleared only when that
        // request's callback runs.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        // Offset 0 starts from the beginning; because isrefresh is true, the callback clears the
        // old items first.
        startGetHomeList(type, 0);
    }

    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        // The current item count is the paging value. After 20 items are loaded, 20 is passed to
        // PhoneInfo.getPageInfo for the next request.
        startGetHomeList(type, mHomeListData.size());
    }

    public void startGetHomeList(String type, int pageno) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Coordinates are added only when the longitude is non-zero; location_x carries the
        // longitude and location_y the latitude.
        if (DDApplication.getInstance().getLocation().getLongitude() != 0) {
            params.put("location_x", String.valueOf(DDApplication.getInstance().getLocation().getLongitude()));
            params.put("location_y", String.valueOf(DDApplication.getInstance().getLocation().getLatitude()));
        }
        // user_id is added only for a logged-in user whose user object is non-null.
        if (DDApplication.getInstance().isLogin() && DDApplication.getInstance().getUser_2() != null) {
            params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        }
        // The paging entries are merged last, so they overwrite any key of the same name put
        // earlier.
        params.putAll(PhoneInfo.getPageInfo(pageno));
        HttpRequestUtils.getInstance().request(params, getActivity(),
                InterFaceConst.HOME_LIST_DAILY, new FastCallback<HomeListBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The list is left unchanged; canFailLoadMore receives it together with
                        // isrefresh to set the refresh and loading views.
                        disLoadingDialog();
                        refreshing = false;
                        ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                        LoadUtil.canFailLoadMore(mHomeListData, refreshLayout, loadingLayout, isrefresh);
                    }

                    @Override
                    public void onResponse(HomeListBean response, int id) {
                        disLoadingDialog();
                        if (response != null) {
                            // Every non-null response shows its msg as a toast, whether or not it
                            // carries data.
                            DDToast.makeText(getActivity(), response.getMsg());
                            // Only a refresh updates the marquee and drops the old items; a
                            // load-more response is appended after them.
                            if (isrefresh) {
                                //跑马灯
                                if (response.getExtend() != null && !TextUtils.isEmpty(response.getExtend().getRadio())) {
                                    marqueeView.setVisibility(View.VISIBLE);
                                    marqueeView.setText(response.getExtend().getRadio());
                                    // Requesting focus lets a marquee-ellipsized TextView start
                                    // scrolling.
                                    marqueeView.requestFocus();
                                } else {
                                    marqueeView.setVisibility(View.GONE);
                                }
                                mHomeListData.clear();
                            }
                            if (response.getData() != null) {
                                mHomeListData.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // A null response is treated like a failure, so the paging state is
                        // updated the same way as in onError.
                        if (response != null) {
                            LoadUtil.canLoadMore(mHomeListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                        } else {
                            LoadUtil.canFailLoadMore(mHomeListData, refreshLayout, loadingLayout, isrefresh);
                        }
                        refreshing = false;
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes the back-to-top click listener set by the binding.
        unbinder.unbind();
    }

    /**
     * Refreshes after 200 ms; the null check covers a call that arrives after onDestroyView has
     * unbound the views.
     */
    public void locationAutoRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, 200);
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state, then calls refresh() directly after 200 ms, without going
        // through the refresh header.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @OnClick(R.id.home_huidingbu_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_huidingbu_btn://回到顶部
                // smoothScrollToPosition starts an animation, and scrollToPosition then jumps
                // straight to the top. The button is hidden because the offset is now below the
                // threshold.
                homeRecyclerView.smoothScrollToPosition(0);
                homeRecyclerView.scrollToPosition(0);
                // Closes a refresh header or load-more footer that is still open.
                refreshLayout.closeHeaderOrFooter();
                dingbuBtn.setVisibility(View.GONE);
                break;
        }
    }
}
