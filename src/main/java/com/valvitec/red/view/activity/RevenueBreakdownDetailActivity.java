/*
 * Lists the income breakdown for one bill date, which arrives in the intent extra "time" and is
 * shown in the header. onCreate binds the views, reads the date, sets up the list and
 * pull-to-refresh, then calls refresh, which posts the date as "bill_date" through
 * HttpRequestUtils. The refreshing flag blocks overlapping requests, and both callbacks clear it.
 * Because isrefresh is set on each refresh, every successful response replaces the list rather
 * than appending to it. The retry hook of LoadingLayout reloads after a short delay.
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
import com.valvitec.red.adapter.RenvenueBreakdownDetailAdapter;
import com.valvitec.red.bean.RevenueBreakdownBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 收益明细
 */
public class RevenueBreakdownDetailActivity extends BaseActivity implements LoadingLayout.RetryListener {

    @BindView(R.id.title_text)
    TextView titleTV;

    @BindView(R.id.red_envelope_recycler_view)
    RecyclerView mRedEnvelopeRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private View view_header;

    /**
     * Only ever set to true, in refresh, and it tells onResponse to clear the old rows before
     * adding new ones.
     */
    private boolean isrefresh = false;
    /**
     * True while a request is in flight. refresh checks it, and onError and onResponse reset it.
     */
    private boolean refreshing=false;

    private List<RevenueBreakdownBean.DataBean> mListData = new ArrayList<>();
    private RenvenueBreakdownDetailAdapter mAdapter;
    /**
     * Bill date taken from the intent and sent unchanged as the request parameter.
     */
    private String time;
    private TextView tvDate;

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
        titleTV.setText(getResources().getText(R.string.mine_renvenue_detail));
        // getExtras() is null when the intent has no extras at all, so callers must pass a bundle.
        // A missing key gives an empty date.
        time = getIntent().getExtras().getString("time", "");
        tvDate = findViewById(R.id.tv_date);
        tvDate.setText(time);

        mRedEnvelopeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 获取指定账单日期的收益明细数据
     *
     * @param billDate 账单日期
     */
    public void getDate(String billDate) {
        Map<String, Object> map = new HashMap<>();
        // The bill date is the only parameter sent, so the server picks the rows from it alone.
        map.put("bill_date", billDate);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.RENVENUE_BREAKDOWN, (new FastCallback<RevenueBreakdownBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Reset on failure too, otherwise every later refresh would return early and the
                // screen could not reload.
                refreshing=false;
                ErrorHelper.getMessage(id,e.getMessage(), RevenueBreakdownDetailActivity.this);
                // Hands the current list and layouts to LoadUtil with the same arguments as the
                // success path, so failures and successes end the refresh state the same way.
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);



            }

            @Override
            public void onResponse(RevenueBreakdownBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Every non-null response shows the server's message as a toast, on success as
                    // well as failure.
                    DDToast.makeText(RevenueBreakdownDetailActivity.this, response.getMsg());

                    if (isrefresh) {
                        // Cleared before adding, so for example 5 old rows followed by a response
                        // of 3 leave exactly 3.
                        mListData.clear();
                    }
                    // Null data after the clear leaves the list empty instead of throwing.
                    if (response.getData()!=null){
                        mListData.addAll(response.getData());
                    }
                    // The adapter holds this same list instance, so notifying it is enough to
                    // redraw.
                    mAdapter.notifyDataSetChanged();

                }
                // Runs even for a null response, so the refresh indicator and empty state still
                // settle.
                LoadUtil.forbidLoadMore(mListData,refreshLayout,loadingLayout,isrefresh);
                refreshing=false;
            }
        }));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRedEnvelopeRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");

        // Load-more is off, so the list only changes through pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        // If this listener fires while the onCreate request is still running, the refreshing guard
        // in refresh turns it into a no-op.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });


        // The adapter is given mListData itself, which the callbacks change in place.
        mAdapter = new RenvenueBreakdownDetailAdapter(this, mListData);
        mRedEnvelopeRecyclerView.setAdapter(mAdapter);
    }


    private void refresh() {
        // Drops a call that overlaps a request in flight, so two responses never both clear and
        // fill the list.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing=true;
        getDate(time);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    @Override
    public void onErrorclick() {
        showLoading();
        // The 200 ms delay lets the loading state show before the request starts.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }
}
