/*
 * Shows the user's past bills in a pull-to-refresh list and opens a bill's detail screen on tap.
 * Every load goes through refresh(), which is called from the pull-refresh listener and from the
 * loading layout's retry callback. refresh() blocks a new request while one is still running.
 * startGetHistoryList posts an empty parameter map, and the callback rebuilds mListData, the list
 * shared with HistoryBillAdapter, then notifies the adapter.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.HistoryBillAdapter;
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
import java.util.Map;

import okhttp3.Call;

public class HistoryBillActivity extends BaseActivity implements LoadingLayout.RetryListener {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Set to true by refresh() and never reset here, so every response clears mListData before
     * adding the new rows.
     */
    private boolean isrefresh = false;
    /**
     * True while a request is in flight. Both callbacks set it back to false, and refresh()
     * ignores calls until then.
     */
    private boolean refreshing = false;
    public boolean mHasLoadedOnce = false;

    /**
     * The adapter holds this same list object, so it must be changed in place (clear and addAll)
     * and then notified. Assigning a new list would leave the adapter showing the old one.
     */
    private List<CurrentIssueBillDateBean.DataBean.LoanListBean> mListData = new ArrayList<>();
    private HistoryBillAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bill);
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
    }

    private void initRecyclerView() {
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        // Load-more is turned off, so the only way to reload is to pull or retry, and each load
        // returns the full history.
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh shows the refresh state at start-up. The data request itself is only sent
        // from refresh().
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listview.setLayoutManager(manager);
        mAdapter = new HistoryBillAdapter(this, mListData);
        listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // Any exception while reading the tapped row, such as a missing order info, is
                // caught, and the tap then opens nothing.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("send_num", mListData.get(position).getSendNum());
                    bundle.putString("loan_num", mListData.get(position).getLoanNum());
                    bundle.putString("period_sort",mListData.get(position).getCurPeriod());
                    bundle.putString("order_id", mListData.get(position).getOrder_info().getOrder_id());
                    bundle.putSerializable("data",mListData.get(position).getOrder_info());
                    showActivity(HistoryBillActivity.this, CurrentIssueBillDetailActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The empty map means the server returns the whole history in one response.
     */
    public void startGetHistoryList() {
        Map<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.BILL_HISTORY, new FastCallback<CurrentIssueBillDateBean>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), HistoryBillActivity.this);
                // Called on both outcomes with the current list and the refresh flag, so the
                // refresh layout and loading layout are updated even when the request fails.
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(CurrentIssueBillDateBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // The server's message is shown as a toast on every non-null response,
                    // including successful ones.
                    DDToast.makeText(HistoryBillActivity.this, response.getMsg());
                    if (isrefresh) {
                        // Clearing only inside the non-null branch means a null response keeps the
                        // earlier rows on screen.
                        mListData.clear();
                    }
                    if (response.getData() != null) {
                        mListData.addAll(response.getData().getLoanList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                refreshing = false;
            }
        });
    }

    private void refresh() {
        // Drops overlapping refreshes, for example a pull gesture while a retry request is still
        // pending.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetHistoryList();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getString(R.string.personal_history_bill_tvs));
    }

    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    @Override
    public void onErrorclick() {
        // The loading state is shown at once, and the refresh runs 200 ms later.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

}
