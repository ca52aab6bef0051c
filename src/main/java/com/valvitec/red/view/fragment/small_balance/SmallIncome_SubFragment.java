/*
 * Shows a single list of income records, with no paging, under a pull-to-refresh layout.
 * onCreateView binds the views and builds the adapter over mListData. The first time the page
 * becomes visible, an automatic refresh calls refresh, which starts startGetRecored. The request
 * sends no parameters, and its callbacks replace the list, notify the adapter and pass the result
 * to LoadUtil.forbidLoadMore. The refreshing flag blocks overlapping requests until a callback
 * clears it.
 */
package com.valvitec.red.view.fragment.small_balance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SmallIncomeAdapter;
import com.valvitec.red.bean.SmallIncomeDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.activity.paymanger.SmallCallbackDetailActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SmallIncome_SubFragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {


    @BindView(R.id.small_income_recycler_view)
    RecyclerView smallIncomeRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private SmallIncomeAdapter mAdapter;

    /**
     * Set to true by refresh, the only caller of startGetRecored in this file, and never reset, so
     * responses replace the list.
     */
    private boolean isrefresh = false;
    /**
     * Keeps refresh from starting a second request while one is pending; both callbacks reset it.
     */
    private boolean refreshing = false;

    public boolean mHasLoadedOnce = false;

    /**
     * Shared by reference with the adapter and read by position in onItemClick.
     */
    private List<SmallIncomeDateBean.DataBean> mListData = new ArrayList<>();
     Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_income_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return  view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only on the first change to visible; autoRefresh 200 ms later fires the refresh
        // listener and so calls refresh.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce=true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            },200);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        smallIncomeRecyclerView.setLayoutManager(manager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // No load-more listener is registered, and this file only calls LoadUtil.forbidLoadMore
        // afterwards.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter=new SmallIncomeAdapter(getActivity(),mListData);
        mAdapter.setOnItemClickListener(this);
        smallIncomeRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing){
            return;
        }
        isrefresh = true;
        refreshing =true;
        startGetRecored();
    }



    public  void startGetRecored(){
        // The endpoint is requested with an empty parameter map.
        HashMap<String, Object> params=new HashMap<>();
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.RED_RECORED, new FastCallback<SmallIncomeDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing=false;
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                // Existing rows stay on failure; LoadUtil receives them with isrefresh to update
                // the layouts.
                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(SmallIncomeDateBean response, int id) {
                disLoadingDialog();

                // A null response skips the list update but still reaches forbidLoadMore and the
                // reset of refreshing below.
                if (response != null) {
                    DDToast.makeText(getActivity(), response.getMsg());
                    if (isrefresh) {
                        mListData.clear();
                    }
                    if (response.getData()!=null){
                        mListData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }

                LoadUtil.forbidLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
                // refreshing is cleared last, after the layouts are updated; onError clears it
                // first.
                refreshing=false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onErrorclick() {

        // showLoading runs inside the delayed task, so the loading state appears 200 ms after the
        // retry click, together with the new request.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                refresh();
            }
        },200);
    }

    @Override
    public void onItemClick(Object item, int pos) {

        // The record is looked up by pos in mListData rather than taken from item, so pos must be
        // a valid index into that list.
        SmallIncomeDateBean.DataBean data = mListData.get(pos);
        Bundle bundle=new Bundle();
        bundle.putSerializable( "data",data);
        showActivity(getActivity(), SmallCallbackDetailActivity.class,bundle);
    }
}
