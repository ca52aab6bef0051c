/*
 * Lists the current user's shops that are under review, using paged refresh and load-more. initUi
 * and pull-to-refresh both go through refresh, which sets isrefresh true and requests offset 0;
 * load-more sets it false and asks from the current list size. The reply clears or extends the
 * list that the adapter shares, depending on that flag. The ok button opens the shop upload screen
 * for a result, and a successful result makes the host PaterShopsActivity switch to tab 1 and
 * refresh.
 */
package com.valvitec.red.view.fragment.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valvitec.red.adapter.PartnerShopingAdapter;
import com.valvitec.red.bean.PartnerShopingRep;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.utils.PhoneInfo;
import com.valvitec.red.view.activity.paratner.PartnerUpShopActivity;
import com.valvitec.red.view.activity.paratner.PaterShopsActivity;
import com.valvitec.red.view.base.BaseFragment;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 审核中商户
 */
public class PartnerShopingFragment extends BaseFragment {

    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private PartnerShopingAdapter adapter;
    /**
     * Shared by reference with the adapter, so every update is made in place followed by
     * notifyDataSetChanged.
     */
    private List<PartnerShopingRep.DataBean> mListData = new ArrayList<>();
    /**
     * The callbacks read this when the reply arrives, so a later refresh or load-more changes how
     * an earlier reply is applied.
     */
    private boolean isrefresh = false;//刷新，加载分页请求不一样

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View layout = inflater.inflate(R.layout.fragment_partner_shoping_view, group, false);
        ButterKnife.bind(this, layout);
        initUi();
        return layout;
    }

    @Override
    public void initUi() {
        initRecyclerView();
        // The first load uses the same path as pull-to-refresh, starting from offset 0 with a
        // cleared list.
        refresh();
    }

    private void initRecyclerView() {

        //显示列表样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onErrorclick() {
            }
        });

        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无合作商户");

        //刷新事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isrefresh = false;
                // The offset is the number of rows already held: after two pages of 10, the
                // request starts at 10 times 2, which is 20.
                getExamShops(mListData.size());
            }
        });
        adapter = new PartnerShopingAdapter(getActivity(), mListData);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 审核中商户列表
     */
    public void getExamShops(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id",  DDApplication.getInstance().getUser_2().getUser_id());
        // Paging fields for the offset come from PhoneInfo.getPageInfo and are merged after
        // user_id, so a same-named key there would win.
        Map<String, Object> params2 = PhoneInfo.getPageInfo(index);
        params.putAll(params2);
        HttpRequestUtils.getInstance().request(params, getActivity(), InterFaceConst.PATNER_SHOPS_ING, new FastCallback<PartnerShopingRep>() {
            @Override
            public void onError(Call request, Exception e, int ID) {
                disLoadingDialog();
                // On failure both gestures are ended directly and the loaded list stays as it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String message = e.getMessage();
                ErrorHelper.getMessage(ID, message, getActivity());
            }

            @Override
            public void onResponse(PartnerShopingRep response, int ID) {
                disLoadingDialog();

                // A null response leaves the list and the total text unchanged, and ends the
                // refresh or load-more as on a network error.
                if (response != null) {
                    if (isrefresh) {// 下拉刷新
                        // A refresh starts the list over; a load-more appends the new page below
                        // the rows already shown.
                        mListData.clear();
                    }
                    mListData.addAll(response.getData());// 在原有的基础上添加
                    adapter.notifyDataSetChanged();// 更新适配器

                    // LoadUtil gets the updated list, the page info and the flag to settle the
                    // refresh and loading layouts.
                    LoadUtil.canLoadMore(mListData, response.getPage(), refreshLayout, loadingLayout, isrefresh);

                    if (response.getPage() != null){
                        // The total comes only from the page info, so it stays unchanged when that
                        // is missing.
                        tv_total_num.setText("总数量 " + response.getPage().total_num);
                    }

                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @OnClick({R.id.tv_ok})
    public void onViewClicked(View view) {
        // The request code 1000 must match the check in onActivityResult.
        if (view.getId() == R.id.tv_ok) {
            //去合作
            startActivityForResult(new Intent(getActivity(), PartnerUpShopActivity.class), 1000);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1000 is handled; the toast shows the returned message
        // whatever isSuccess is.
        if(requestCode == 1000&&resultCode == Activity.RESULT_OK){
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            String msg = data.getStringExtra("msg");
            DDToast.makeText(getActivity(), msg);
            // The host must be PaterShopsActivity for the cast below; tab 1 is switched to and
            // refreshed.
            if (isSuccess){
                //刷新转入审核中
                ((PaterShopsActivity)getActivity()).switchTabAndRefresh(1);
            }
        }
    }

    /**
     * Sets the flag before requesting offset 0, so the reply replaces the list rather than
     * extending it.
     */
    public void refresh(){
        isrefresh = true;
        getExamShops(0);
    }
}
