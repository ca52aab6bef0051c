/*
 * Shows the current user's ship withdrawal records as a paged list with pull-to-refresh and
 * load-more. Opening the screen starts an automatic refresh. Refresh resets page to 1, while
 * load-more reuses whatever page the last successful response left; both then call
 * getWithdrawList. Each response fills mListData, which is handed to the adapter, and
 * LoadUtil.canLoadMore then settles the refresh layout and the loading or empty state. page and
 * mListData are the only state carried from one request to the next.
 */
package com.valvitec.red.view.activity.ship;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.ship.ShipWithdrawListAdapter;
import com.valvitec.red.bean.ShipWithdrawListBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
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

public class ShipWithdrawListActivity extends BaseActivity {
    /**
     * Next page to request, counting from 1. It advances only after a successful response reports
     * a further page, so a failed request leaves it unchanged and the next load-more asks for the
     * same page again.
     */
    private int page = 1;
    private ShipWithdrawListAdapter adapter;
    /**
     * Rows shown so far. The list is passed to the adapter at construction and again through
     * setMlist after each page, so a refresh clears it before adding the new rows.
     */
    private List<ShipWithdrawListBean.WithdrawInfoBean> mListData = new ArrayList<>();

    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_withdraw_list);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        tv_title.setText("提现记录");
        initRecyclerView();
        // Starts the first load through the refresh listener set in initRecyclerView, so
        // initRecyclerView must run before this line.
        refreshLayout.autoRefresh();
    }


    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
                refresh();
            }
        });
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无数据~");
        refreshLayout.setEnableLoadMore(true);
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
        adapter = new ShipWithdrawListAdapter(this, mListData);
        recyclerView.setAdapter(adapter);
    }

    private void refresh() {
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        page  = 1;
        getWithdrawList();
    }


    /**
     * Requests the page left by the last success. For example, after page 1 reported has_next,
     * page is already 2 here.
     */
    private void loadMore() {
        getWithdrawList();
    }

    public void getWithdrawList() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("page",page);
        // Twenty rows per page.
        map.put("size",20);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SHIP_WITHDRAW_LOG, new FastCallback<ShipWithdrawListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // page is untouched on failure, so page == 1 still tells whether the failed
                // request was a refresh.
                LoadUtil.canLoadMore(mListData, null,refreshLayout, loadingLayout, page == 1);
            }

            @Override
            public void onResponse(ShipWithdrawListBean response, int id) {
                disLoadingDialog();
                if (response == null || response.getData() == null) {
                    LoadUtil.canLoadMore(mListData, null,refreshLayout, loadingLayout, page == 1);
                    return;
                }
                // Captured before the increment below. After a first page with has_next true, page
                // becomes 2, and testing page == 1 afterwards would tell canLoadMore that a later
                // page had loaded.
                boolean firstPage = page == 1;
                if (firstPage) {
                    // A refresh replaces the old rows rather than appending to them.
                    mListData.clear();
                }
                mListData.addAll(response.getData().getLists());
                adapter.setMlist(mListData);
                // Advances only when the server reports another page; with has_next false, page
                // stays where it is.
                if (response.getData().getPage().isHas_next()) {
                    page++;
                }
                LoadUtil.canLoadMore(mListData, response.getData().getPage(),refreshLayout, loadingLayout, firstPage);
            }
        });
    }
}
