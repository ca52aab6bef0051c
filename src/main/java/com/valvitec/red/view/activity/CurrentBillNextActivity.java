/*
 * Shows the next-period bill as a pull-to-refresh list, fetched from the BILL_NEXT endpoint.
 * onCreate binds the views, sets the title and builds the list, whose adapter reads the same
 * mListData that the network callback fills. Every load goes through refresh, which uses a
 * refreshing flag so only one request runs at a time. Each reply replaces the list, shows the
 * server message as a toast and hands the list state to LoadUtil, which updates the refresh and
 * loading widgets. A tap on the error view retries through the same refresh path after a short
 * delay.
 */
package com.valvitec.red.view.activity;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.CurrentIssueBillAdapter;
import com.valvitec.red.bean.CurrentIssueBillDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CurrentBillNextActivity extends BaseActivity implements LoadingLayout.RetryListener, OnItemClickListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.activity_current_issue_bill_title_tv)
    TextView activityCurrentIssueBillTitleTv;
    @BindView(R.id.current_issue_bill_recycler_view)
    RecyclerView currentIssueBillRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * isrefresh is only ever set to true, so every reply clears the list before adding; refreshing
     * is the in-flight guard that both callbacks reset.
     */
    private boolean isrefresh = false, refreshing = false;
    /**
     * The adapter keeps this same list object, so it must be changed in place (clear/addAll) and
     * never reassigned, or the adapter would show stale rows.
     */
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListData=new ArrayList<>();
    private CurrentIssueBillAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_issue_bill);
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        currentIssueBillRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Load-more is switched off because the endpoint returns the whole bill at once; the
        // refresh listener set below is what turns a pull, or this automatic refresh, into a
        // request.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter=new CurrentIssueBillAdapter(CurrentBillNextActivity.this, mListData);
        mAdapter.setOnItemClickListener(this);
        currentIssueBillRecyclerView.setAdapter(mAdapter);
    }

    private void refresh(){
        // Drops a second pull or retry while a request is still running, so two replies cannot
        // both clear and append to the list.
        if (refreshing){
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetCurrentRecored();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.next_bill_tvs));
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * 获取下一期账单记录
     */
    public void startGetCurrentRecored() {
        // The request sends no parameters; the endpoint alone chooses which bill is returned.
        final HashMap<String, Object> map = new HashMap<String, Object>();
        HttpRequestUtils.getInstance().request(map, CurrentBillNextActivity.this, InterFaceConst.BILL_NEXT, new FastCallback<CurrentIssueBillDateBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(i, e.getMessage(),CurrentBillNextActivity.this);
                // Runs even on failure, so an empty list can switch the loading layout to its
                // error or empty state.
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
            }

            @Override
            public void onResponse(CurrentIssueBillDateBean response, int id) {
                disLoadingDialog();
                if (null != response) {
                    // The server message is shown on every non-null reply, including successful
                    // ones.
                    DDToast.makeText(CurrentBillNextActivity.this,response.getMsg());
                    if (isrefresh) {
                        mListData.clear();
                    }
                    // When data is null the list has already been cleared, so the screen ends up
                    // empty rather than showing the old rows.
                    if (response.getData()!= null){
                        mListData.addAll(response.getData().getLoanList());
                    }
                    initResponse(response);
                    mAdapter.notifyDataSetChanged();
                }
                // Runs whether or not the reply was null, so the refresh spinner always stops;
                // refreshing is cleared only afterwards.
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
                refreshing = false;
            }
        });
    }

    private void initResponse(CurrentIssueBillDateBean response) {
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state first, then calls refresh 200 ms later through the same guarded
        // path as a pull.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @Override
    public void onItemClick(Object object, int position) {
    }
}
