/*
 * Shows the paged detail list for one red-envelope daily record whose id, type, date and count
 * arrive as intent extras. onCreate binds views, fills the header from the extras, wires the list
 * and refresh layout, then starts a first page load. Pull-to-refresh, scroll-to-bottom and the
 * loading layout's retry all lead into refresh() or loadMore(), and both of those call
 * startRedWalletList. The isrefresh flag tells the callback whether to replace or append
 * mListData, and refreshing keeps only one request in flight at a time.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.valvitec.red.adapter.RedEnvelopeDetailAdapter;
import com.valvitec.red.bean.RedEnvelopDetailBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 红包-详情
 */
public class MyRedEnvelopeDetailActivity extends BaseActivity implements LoadingLayout.RetryListener {
    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.red_envelope_recycler_view)
    RecyclerView mRedEnvelopeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Created in initRecyclerView over mListData, so the callback only changes that list and then
     * calls notifyDataSetChanged.
     */
    private RedEnvelopeDetailAdapter mAdapter;

    /**
     * Read from intent extras in initUi; id is sent as profit_daily_id on every list request.
     */
    private String id,type,time,num;

    /**
     * True for a request that replaces the list (refresh) and false for one that appends to it
     * (loadMore); the callback reads it after the request returns.
     */
    private boolean isrefresh = false;
    /**
     * Set before each request and cleared in both callbacks; while it is true, refresh() and
     * loadMore() return without sending anything.
     */
    private boolean refreshing = false;
    private List<RedEnvelopDetailBean.DataBean> mListData = new ArrayList<>();
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_evenlope_detail);
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
        refresh();
    }

    @Override
    public void initUi() {
        super.initUi();
        try {
            Bundle b = getIntent().getExtras();
            id = b.getString("id", "");
            type = b.getString("type", "");
            time = b.getString("time", "");
            num = b.getString("num", "");
            // Only types "2" and "3" change the title and count label; any other type leaves the
            // layout's defaults, though the date line is still set.
            if(type.equals("2")){
                titleTV.setText("我挖到的红包");
                tvNum.setText("挖红包数："+num);
            }else if(type.equals("3")){
                titleTV.setText("好友奖励红包");
                tvNum.setText("奖励红包数："+num);
            }
            // DataConversion formats the raw time extra for display.
            tvDate.setText(DataConversion.dateTommdd(time));

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends one list request for the current id, with paging parameters built from page, which is
     * 0 on refresh and the count of rows already loaded on load more (40 rows loaded gives 40).
     */
    public void startRedWalletList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("profit_daily_id", id);
        map.putAll(PhoneInfo.getPageInfo(page));

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.RED_WALLET_BILL_DEATIL, new FastCallback<RedEnvelopDetailBean>() {
            @Override
            public void onError(Call call, Exception e, int id_) {
                disLoadingDialog();
                // Cleared here so that a later pull or retry is not blocked by the flag.
                refreshing = false;
                ErrorHelper.getMessage(id_, e.getMessage(), MyRedEnvelopeDetailActivity.this);
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(RedEnvelopDetailBean response, int id_) {
                disLoadingDialog();
                if (response != null) {//请求成功，返回的不一定是正确的value
                    // The server message is toasted on every non-null response, whether or not it
                    // reports success.
                    DDToast.makeText(MyRedEnvelopeDetailActivity.this, response.getMsg());
                    // A refresh empties the list first, so the new first page replaces the old
                    // rows instead of following them.
                    if (isrefresh) {
                        mListData.clear();
                    }
                    if (response.getData() != null) {
                        mListData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();

                    // LoadUtil receives the list, the server's page info and the refresh mode to
                    // settle the refresh layout and the loading layout.
                    LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                } else {
                    LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                }
                refreshing = false;
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRedEnvelopeRecyclerView.setLayoutManager(manager);

        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");

        refreshLayout.setEnableLoadMore(true);

        //激活自动刷新
        refreshLayout.autoRefresh();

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
        mAdapter = new RedEnvelopeDetailAdapter(this, mListData);

        mRedEnvelopeRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns at once when a request is pending; otherwise it switches to replace mode and asks
     * for the first page.
     */
    private void refresh() {
        if (refreshing) {
            return;
        }

        isrefresh = true;
        refreshing = true;
        startRedWalletList(0);
    }

    /**
     * Passes the current list size as the paging argument, so the next page continues after the
     * rows already shown.
     */
    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;

        startRedWalletList(mListData.size());
    }

    @Override
    public void onErrorclick() {
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
