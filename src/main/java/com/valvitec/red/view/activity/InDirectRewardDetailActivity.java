/*
 * Shows the indirect reward detail list: a header view above a list inside a refresh layout that
 * supports pull-to-refresh and load-more, with a LoadingLayout whose retry triggers a refresh.
 * refresh and loadMore both go through initDate. There, isrefresh decides whether to clear the
 * list first, and the refreshing flag makes a new request be ignored while one is marked in
 * progress. Each initDate call appends five new DataBean rows, hands the shared list to the
 * adapter and ends both refresh indicators.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.RedEnvelopeDetailAdapter;
import com.valvitec.red.bean.MyRedEnvelopeDateBean;
import com.valvitec.red.bean.RedEnvelopDetailBean;
import com.valvitec.red.listener.OnRedEnvelopeClickListener;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 间接奖励明细
 */
public class InDirectRewardDetailActivity extends BaseActivity implements LoadingLayout.RetryListener {
    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.red_envelope_recycler_view)
    HeaderRecyclerView mRedEnvelopeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private TextView tvDate;
    private TextView tvNum;
    private View view_header;
    /**
     * The same list object is handed to the adapter in its constructor and again in setListDate.
     */
    private  List<RedEnvelopDetailBean.DataBean> mListData = new ArrayList<>();
    private RedEnvelopeDetailAdapter mAdapter;
    /**
     * isrefresh tells initDate whether to clear before appending; refreshing is set by refresh and
     * loadMore and cleared inside initDate.
     */
    private boolean isrefresh = false;
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_evenlope_detail);
        ButterKnife.bind(this);

        // Order matters: initRecyclerView creates mAdapter, which initDate and initListener use,
        // so both must come after it.
        initUi();
        initRecyclerView();
        initDate();
        initListener();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleTV.setText(getResources().getText(R.string.mine_Indirect_reward));
        // The header is inflated without a parent and added to the list as a header row; tvDate
        // and tvNum point into it.
        view_header = LayoutInflater.from(this).inflate(R.layout.red_envelope_detail_header, null);
        tvDate = view_header.findViewById(R.id.tv_date);
        tvNum = view_header.findViewById(R.id.tv_num);
        mRedEnvelopeRecyclerView.addHeaderView(view_header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRedEnvelopeRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initListener() {
        mAdapter.setListener(new OnRedEnvelopeClickListener() {
            @Override
            public void onItemClick(MyRedEnvelopeDateBean redEnvelopeDateBean, int position) {
                Bundle bundle = new Bundle();
            }
        });
    }

    private void initDate() {
        try {
            // Example: the first load gives 5 rows, each load-more adds 5 more (10, then 15), and
            // a refresh clears the list and leaves 5.
            if (isrefresh) {
                mListData.clear();
            }
            for(int i=0;i<5;i++){
                RedEnvelopDetailBean.DataBean data = new RedEnvelopDetailBean.DataBean();
                mListData.add(data);
            }
            // Cleared before the indicators stop, so the next pull or scroll is accepted.
            refreshing = false;
            mAdapter.setListDate(mListData);
            // Both indicators are ended, whichever action started the load.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRedEnvelopeRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        // Content is shown at once; the empty text is only what the layout uses in its empty
        // state.
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        refreshLayout.setEnableLoadMore(true);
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

    private void refresh() {
        // Ignored while a load is marked in progress; loadMore applies the same guard.
        if (refreshing) {
            return;
        }
        isrefresh = true;
        refreshing = true;
        initDate();
    }


    public void loadMore() {
        if (refreshing) {
            return;
        }
        isrefresh = false;
        refreshing = true;
        initDate();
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
        // After 200 ms the loading view is shown and the list is reloaded from scratch through
        // refresh.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        }, 200);
    }
}
