/*
 * Shows a refreshable list with a header, titled with R.string.mine_direct_reward. After binding,
 * initUi adds the header, initRecyclerView creates the adapter and the refresh listener, initDate
 * fills the list, and initListener sets the item listener. Both initDate and initListener use
 * mAdapter, so initRecyclerView must run before them. Pull-to-refresh and load-more both run
 * initDate, guarded by the refreshing flag, and isrefresh decides whether the list is cleared
 * first. LoadingLayout's retry callback starts a refresh after a short delay.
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

public class DirectRewardDetailActivity extends BaseActivity implements LoadingLayout.RetryListener{

    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.red_envelope_recycler_view)
    HeaderRecyclerView mRedEnvelopeRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * refresh sets this to true and loadMore sets it to false. initDate clears mListData only when
     * it is true, so a load-more appends to the list.
     */
    private boolean isrefresh=false;
    /**
     * Blocks overlapping refresh and loadMore calls; initDate resets it after a successful fill.
     * If initDate throws before that point, the flag stays true and later pulls return
     * immediately.
     */
    private boolean refreshing=false;
    /**
     * The same list is handed to the adapter's constructor and to setListDate.
     */
    private List<RedEnvelopDetailBean.DataBean> mListData = new ArrayList<>();
    private RedEnvelopeDetailAdapter mAdapter;
    private TextView tvDate;
    private TextView tvNum;
    private View view_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_evenlope_detail);
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
        initDate();
        initListener();
    }

    @Override
    public void initUi() {
        super.initUi();

        titleTV.setText(super.getResources().getText(R.string.mine_direct_reward));
        // Inflated with no parent, then given to the recycler view as its header.
        view_header = LayoutInflater.from(this).inflate(R.layout.red_envelope_detail_header, null);
        tvDate = view_header.findViewById(R.id.tv_date);
        tvNum = view_header.findViewById(R.id.tv_num);
        mRedEnvelopeRecyclerView.addHeaderView(view_header);
    }
    private void initListener() {
        mAdapter.setListener(new OnRedEnvelopeClickListener() {

            @Override
            public void onItemClick(MyRedEnvelopeDateBean bean, int pos) {
                Bundle bundle = new Bundle();
            }
        });
    }
    /**
     * Each call appends five new DataBean objects. With isrefresh false, repeated load-mores grow
     * the list to 5, 10, 15 items, while a refresh resets it to five.
     */
    private void initDate() {
        try {
            if (isrefresh){
                mListData.clear();
            }
            for (int i = 0; i < 5; i++) {
                RedEnvelopDetailBean.DataBean bean = new RedEnvelopDetailBean.DataBean();
                mListData.add(bean);
            }
            refreshing = false;
            mAdapter.setListDate(mListData);
            // Both finish calls run whichever gesture started the load, so either indicator stops.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRedEnvelopeRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        // Content is shown right away; the empty text is only configured for later use.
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
        if(refreshing)
            return;
        isrefresh=true;
        refreshing=true;
        initDate();
    }
   public void loadMore(){
      if(refreshing)
          return;
       isrefresh=false;
       refreshing=true;
       initDate();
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
        // After a 200 ms delay the loading state is shown and refresh runs; refresh does nothing
        // if a load is still marked as running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        },200L);
    }
}
