/*
 * Shows the user's wallet transactions for one month as a paged list, with totals of money out and
 * in, and opens a detail screen for a tapped row. initUi sets the month filter to the current
 * month and starts an automatic refresh. Both refresh and loadMore end in getBalanceList, which
 * posts shop_id, month, page and a limit of 20, then replaces or extends mListData from the reply.
 * The fields time, page, isrefresh and requestSeq are shared between these calls: refresh resets
 * page to 1 and bumps requestSeq, while loadMore leaves both alone. Picking a month in the date
 * dialog rewrites time and refreshes.
 */
package com.valvitec.red.view.activity.paymanger;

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
import com.valvitec.red.adapter.PocketListAdapter;
import com.valvitec.red.bean.WalletListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DateUtils;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.DateWheelDialog;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PocketListActivity extends BaseActivity implements LoadingLayout.RetryListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_date_filter)
    TextView tv_date_filter;
    @BindView(R.id.tv_expend_money)
    TextView tv_expend_money;//支出
    @BindView(R.id.tv_income_money)
    TextView tv_income_money;//收入

    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 reply arrives, so a
     * refresh keeps the old rows on screen until new data lands.
     */
    private List<WalletListBean.WalletInfoData> mListData = new ArrayList<>();
    private PocketListAdapter adapter;
    /**
     * True for a refresh and false for a load-more; passed with the reply to LoadUtil.canLoadMore.
     */
    private boolean isrefresh;
    /**
     * Incremented on every refresh, so responses to requests made before it are ignored.
     */
    private int requestSeq;
    /**
     * Next page to request, counting from 1. It advances only when the server reports has_next:
     * after page 1 returns has_next true it becomes 2, so the next load-more asks for page 2 at 20
     * rows per page.
     */
    private int page = 1;
    /**
     * Month filter sent as "month", built from DateUtils as year, a dash, then month; set in
     * initUi and by the date dialog.
     */
    private String time;
    /**
     * Created on the first filter tap and reused afterwards, so its time callback is registered
     * only once.
     */
    private DateWheelDialog dateWheelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_list);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("零钱账单");
        tv_date_filter.setText(DateUtils.getYear(null)+"年"+DateUtils.getMonth(null)+"月");//默认筛选当前月份
        initRecyclerView();
        // time is set before autoRefresh so the first request carries the current month.
        time = DateUtils.getYear(null)+"-"+DateUtils.getMonth(null);
        // Fires the refresh listener registered in initRecyclerView, which calls refresh().
        refreshLayout.autoRefresh();
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无数据~");
        refreshLayout.setEnableLoadMore(true);//可以加载更多
        // Pull-down goes to refresh() and pull-up to loadMore(); both share getBalanceList.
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
        adapter = new PocketListAdapter(this, mListData);
        // Routes a tapped row by busi_type. Types 4, 5, 6 and 14 open the withdraw detail with the
        // whole row serialized under "data", and type 7 opens the recharge detail the same way.
        // Every other type opens the bill detail with only "type" and "log_id", so that screen
        // receives the id rather than the row.
        adapter.setListener(i -> {
            WalletListBean.WalletInfoData walletInfo = mListData.get(i);
            //提现详情   4:推荐好友返利;5:专职合伙人,返利;6:兼职合伙人返利;14:超级返利
            if (walletInfo.getBusi_type()==4 || walletInfo.getBusi_type()==5 || walletInfo.getBusi_type()==6|| walletInfo.getBusi_type()==14){
                Bundle data = new Bundle();
                data.putSerializable("data",walletInfo);
                showActivity(this,PocketWithdrawDetailActivity.class,data);
                return;
            }

            if (walletInfo.getBusi_type()==7){//7:零钱充值;
                Bundle data = new Bundle();
                data.putSerializable("data",walletInfo);
                showActivity(this,PocketRechargeDetailActivity.class,data);
                return;
            }

            //账单详情
            Bundle data = new Bundle();
            data.putInt("type",mListData.get(i).getBusi_type());
            data.putString("log_id",mListData.get(i).getLog_id());
            showActivity(this,PocketBillDetailActivity.class,data);
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_layout,
        R.id.tv_date_filter
    })
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout://返回
                exit();
                break;
            case R.id.tv_date_filter://日期管理器
                if (dateWheelDialog==null){
                    dateWheelDialog = new DateWheelDialog(this);
                    dateWheelDialog.setTimeCallback(new DateWheelDialog.OnTimeCallback() {
                        @Override
                        public void onTime(Date date) {
                            // The chosen date replaces both the request month and the label;
                            // refresh then restarts at page 1 and invalidates pending replies.
                            time = DateUtils.getYear(date)+"-"+DateUtils.getMonth(date);
                            tv_date_filter.setText(DateUtils.getYear(date)+"年"+DateUtils.getMonth(date)+"月");
                            refresh();
                        }
                    });
                }
                dateWheelDialog.show();
                break;
        }
    }

    @Override
    public void onErrorclick() {
        showLoading();
        refresh();
    }

    /**
     * Resets paging and bumps requestSeq before sending, so any reply still in flight for the old
     * month or page is discarded. Example: requestSeq is 2 while a load-more is pending; a refresh
     * makes it 3, and the old reply, carrying seq 2, is dropped.
     */
    private void refresh() {
        isrefresh = true;
        requestSeq++;
        page = 1;
        getBalanceList();
    }

    /**
     * Keeps page and requestSeq unchanged, so it asks for the page the last reply advanced to, and
     * its reply is accepted unless a refresh comes in between.
     */
    private void loadMore() {
        isrefresh = false;
        getBalanceList();
    }
    /**
     * 获取钱包流水记录
     */
    public void getBalanceList() {
        // Captures the sequence number at send time; onResponse compares it with the current
        // value.
        final int seq = requestSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("month", time);
        map.put("page", page);
        map.put("limit", 20);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.WALLET_LIST, new FastCallback<WalletListBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), PocketListActivity.this);
            }

            @Override
            public void onResponse(WalletListBean walletBalance, int i) {
                disLoadingDialog();
                // Replies with a stale seq are dropped, but the loading dialog is dismissed before
                // this check either way.
                if (walletBalance == null || seq != requestSeq) {
                    return;
                }
                if (walletBalance.getData() != null) {
                    // Totals are updated only when present; a reply without them leaves the
                    // earlier totals showing.
                    if (walletBalance.getData().getTotal()!=null){
                        tv_expend_money.setText("支出："+walletBalance.getData().getTotal().getOut());
                        tv_income_money.setText("收入："+walletBalance.getData().getTotal().getIn());
                    }

                    // A page-1 reply replaces the list; later pages append to it.
                    if (page == 1) {
                        mListData.clear();
                    }
                    mListData.addAll(walletBalance.getData().getLists());
                    adapter.setMlist(mListData);
                    // page advances only when the server says more rows exist; otherwise it stays
                    // unchanged.
                    if (walletBalance.getPage().isHas_next()) {
                        page++;
                    }
                    // Hands the merged list, the paging info and the refresh flag to LoadUtil
                    // together with both layouts.
                    LoadUtil.canLoadMore(mListData, walletBalance.getPage(), refreshLayout, loadingLayout, isrefresh);
                }
            }
        });
    }
}
