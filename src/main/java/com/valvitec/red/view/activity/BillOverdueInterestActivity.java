/*
 * Shows the overdue-interest screen. After the layout is inflated and bound, initUi sets the
 * title, gives the RecyclerView a linear layout manager and wires up a LoadingLayout and a
 * SmartRefreshLayout. Pull-to-refresh and the loading layout's retry both end in refresh(), which
 * uses a flag to ignore calls while one is marked as running. The back button calls exit().
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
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
import com.valvitec.red.adapter.BillOverdueAdapter;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;

public class BillOverdueInterestActivity extends BaseActivity implements LoadingLayout.RetryListener {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.activity_overdue_title_tv)
    TextView activityOverdueTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BillOverdueAdapter billOverdueAdapter;
    /**
     * isrefresh is set each time refresh() gets past its guard. refreshing is what refresh()
     * checks to skip repeat calls.
     */
    private boolean isrefresh = false;
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_overdue_bill);
        // Binding must follow setContentView so the views exist, and must come before initUi,
        // which reads the bound fields.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("逾期利息");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Registers this activity as the retry listener, so onErrorclick below runs when the user
        // taps retry.
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");

        refreshLayout.autoRefresh();
        // Load-more is turned off, so the layout offers only pull-down refresh, which goes to
        // refresh() through the listener below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }


    /**
     * After the first call marks refreshing as true, later calls return at once. For example, a
     * retry tap during a pull-down refresh does nothing.
     */
    private void refresh()
    {
        if (refreshing)
        {
            return;
        }

        isrefresh = true;
        refreshing = true;
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        exit();
    }

    @Override
    public void onErrorclick() {
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200L);
    }
}
