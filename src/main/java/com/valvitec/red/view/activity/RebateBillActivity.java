/*
 * Lists rebate bill records for one month, with the month chosen in a year-and-month picker. The
 * month is held in paramdate, which starts as the current month and changes when a date is picked.
 * A pull, the first load, a picked month and a retry all lead to refresh(), which sends paramdate
 * to the server. The response refills mListData, and the shared adapter is notified. The
 * refreshing flag stops a new request from starting while one is pending, and both callbacks clear
 * it.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.RebateBillAdapter;
import com.valvitec.red.bean.RebateBillDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.ViewUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @Description: 返利账单
 */
public class RebateBillActivity extends BaseActivity implements LoadingLayout.RetryListener {

    @BindView(R.id.activity_rebate_bill_date)
    TextView activityRebateBillDate;
    @BindView(R.id.activity_rebate_bill_recycler_view)
    RecyclerView activityRebateBillRecyclerView;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.titlebar_view)
    View titlebarView;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TimePickerView pvTime;
    /**
     * refresh() sets this to true and nothing here sets it back, so each response replaces the
     * list rather than appending to it.
     */
    private boolean isrefresh = false;//下拉刷新or更多
    /**
     * True from the start of a request until either callback runs.
     */
    private boolean refreshing = false;
    public boolean mHasLoadedOnce = false;
    /**
     * Month value sent to the server under the key "date", in the format from
     * DataConversion.dateChangeYY_MM.
     */
    private String paramdate = "";
    private RebateBillAdapter mAdapter;
    private List<RebateBillDateBean.DataBean> mListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_bill);
        ButterKnife.bind(this);
        ImmersionBarUtils.initTranslBar(this);
        ViewUtils.setViewLayoutParams(titlebarView);
        // Defaults the request to the current month; initUi sets the label for the same month.
        paramdate = DataConversion.dateChangeYY_MM(TimeUtils.getNowDate());
        initUi();
        initRecyclerView();
        initTimePicker();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityRebateBillRecyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        // Starts the first load through the refresh layout, so it takes the same path as a manual
        // pull once the listener below is set.
        refreshLayout.autoRefresh();
        loadingLayout.setEmptyText("暂无记录");
        // Each month is fetched as a whole, so there is no paging and load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter = new RebateBillAdapter(this, mListData);
        activityRebateBillRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        // Drops the call while a request is pending, so repeated pulls or retries cannot send
        // overlapping requests.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetRebateRecored(paramdate);
    }

    @Override
    public void initUi() {
        super.initUi();
        activityRebateBillDate.setText(DataConversion.dateChangeYYMM(TimeUtils.getNowDate()));
        titleText.setText(getResources().getString(R.string.activity_rebate_bill_title));
    }

    @OnClick({R.id.back_layout, R.id.date_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.date_layout:
                // The picker opens on today each time, not on the last month chosen.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            default:
                break;
        }
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Updates the label and the request month together, then triggers the refresh
                // layout, which calls refresh() for the new month.
                activityRebateBillDate.setText(DataConversion.dateChangeYYMM(date));
                paramdate = DataConversion.dateChangeYY_MM(date);
                refreshLayout.autoRefresh();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(contentLayout)
                .setOutSideCancelable(true)//点击外部dismiss
                .isAlphaGradient(true)
                .build();
    }

    public void startGetRebateRecored(String date) {
        // The only parameter is the month. For example, picking a month sets paramdate, and that
        // value is sent as "date".
        Map<String, Object> params = new HashMap<>();
        params.put( "date", date);
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.INTERLIST_BASE,
                new FastCallback<RebateBillDateBean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Clearing the flag allows the next pull or retry to start a new request.
                        disLoadingDialog();
                        refreshing = false;
                        ErrorHelper.getMessage(i, e.getMessage(), RebateBillActivity.this);
                        // Takes the same final step as the success path, passing the current list
                        // and both layouts to LoadUtil.
                        LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                    }

                    @Override
                    public void onResponse(RebateBillDateBean response, int i) {
                        disLoadingDialog();
                        // A null response leaves the list untouched but still reaches the LoadUtil
                        // call and clears the flag.
                        if (response != null) {
                            // Every non-null response shows its server message, including
                            // successful ones.
                            DDToast.makeText(RebateBillActivity.this, response.getMsg());
                            if (isrefresh) {
                                mListData.clear();
                            }
                            // When the data is null after a refresh, the list stays cleared and
                            // the adapter shows no rows.
                            if (response.getData() != null) {
                                mListData.addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                        // The flag is cleared last, so a new request cannot start before the list
                        // and layouts are updated.
                        refreshing = false;
                    }
                });
    }

    /**
     * Retry from the loading layout: it shows the loading state and then calls refresh() after a
     * delay of 200. The refreshing guard still applies.
     */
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
}
