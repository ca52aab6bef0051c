/*
 * Shows one user's withdrawal records in a pull-to-refresh list, and the type argument picks which
 * endpoint supplies them. newInstance stores the type in the arguments, onCreate reads it back,
 * and onCreateView binds the views and builds the adapter over mListData, the list that every
 * response later changes in place. The first time the page becomes visible it triggers an
 * automatic refresh. refresh and loadmore set page and isrefresh, then startGetWithRecored
 * requests that page, and its callbacks update the list and the refresh widget. The refreshing
 * flag stops a second request from starting until the current one reports back.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.SmallBalanceAdapter;
import com.valvitec.red.bean.PocketWithDrawBean;
import com.valvitec.red.bean.SmallBalanceDateBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OnItemClickListener;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.activity.SmallBalanceDetailActivity;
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
 * Serves as the retry target of the loading layout and as the click target of the adapter's rows.
 */
public class SmallBalance_SubFragment extends BaseFragment implements LoadingLayout.RetryListener, OnItemClickListener {

    @BindView(R.id.small_balance_recycler_view)
    RecyclerView smallBalanceRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private SmallBalanceAdapter mAdapter;

    /**
     * True when the request in flight was started by refresh, so its result replaces the list
     * instead of extending it.
     */
    private boolean isrefresh = false;
    /**
     * Set when a request starts and cleared by either callback; while it is true, refresh and
     * loadmore return without doing anything.
     */
    private boolean refreshing = false;

    /**
     * Makes the visibility-triggered auto refresh happen only once per fragment instance.
     */
    public boolean mHasLoadedOnce = false;

    private List<PocketWithDrawBean> mListData = new ArrayList<>();
     Unbinder unbinder;
    /**
     * Chooses the endpoint and is passed to the adapter and the detail screen; it stays 1 unless
     * the arguments say otherwise.
     */
    private int type=1;



    /**
     * One-based page number sent with each request; refresh resets it to 1 and loadmore advances
     * it.
     */
    private  int page=1;



    /**
     * The type is kept in the arguments bundle, so onCreate can read it again when the fragment is
     * recreated.
     */
    public static SmallBalance_SubFragment newInstance(int type) {
        SmallBalance_SubFragment fragment = new SmallBalance_SubFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_balance_sub, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return  view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key yields 0, which startGetWithRecored treats like any other
            // type that is not 1.
            type = getArguments().getInt("type",0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the first change to visible loads data; later ones keep the list already shown.
        if (isVisibleToUser && !mHasLoadedOnce) {
            mHasLoadedOnce=true;
            // autoRefresh runs 200 ms later and fires the refresh listener set in
            // initRecyclerView, which calls refresh.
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
        smallBalanceRecyclerView.setLayoutManager(manager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Load more starts disabled; after this, the file touches it only by passing refreshLayout
        // to LoadUtil.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();
            }
        });
        // The adapter holds the same mListData list that the callbacks clear and fill, so
        // notifyDataSetChanged is enough to redraw; type is already set because onCreate runs
        // before onCreateView.
        mAdapter=new SmallBalanceAdapter(getActivity(),mListData,type);
        mAdapter.setOnItemClickListener(this);
        smallBalanceRecyclerView.setAdapter(mAdapter);
    }

    private void refresh() {
        if (refreshing){
            return;
        }
        // Example: after pages 1 to 3 were loaded, a refresh asks for page 1 again and its result
        // replaces all rows.
        page = 1;
        isrefresh = true;
        refreshing =true;
        startGetWithRecored();
    }

    private void loadmore() {
        if (refreshing){
            return;
        }
        // The page is advanced before the request and the callbacks step it back if that page
        // fails, so a failed load more from page 3 asks for 4 and leaves page at 3.
        page++;
        isrefresh = false;
        refreshing =true;
        startGetWithRecored();
    }


    public  void startGetWithRecored(){
        Map<String, Object> params=new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        params.put("page", page);
        // The request's type value is fixed at 2 for both endpoints; the fragment's own type only
        // selects the URL.
        params.put("type",2);
        // Type 1 reads from WITHDRAW_LOG; every other value, including 0, reads from
        // WITHDRAW_RECORED.
        String url=type==1? InterFaceConst.WITHDRAW_LOG :InterFaceConst.WITHDRAW_RECORED;
        HttpRequestUtils.getInstance().request(params, getActivity(),url, new FastCallback<SmallBalanceDateBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                refreshing=false;
                // Only a failed load more undoes its page increment; a failed refresh leaves page
                // at 1.
                if (!isrefresh) {
                    page--;
                }
                ErrorHelper.getMessage(id, e.getMessage(), getActivity());
                // Rows already shown stay; LoadUtil receives them, both layouts and isrefresh to
                // update the widgets after the failure.
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(SmallBalanceDateBean response, int id) {
                disLoadingDialog();
                refreshing=false;
                if (response != null) {
                    DDToast.makeText(getActivity(), response.getMsg());
                    // A refresh discards the old rows before the new page is appended; a load more
                    // only appends.
                    if (isrefresh) {
                        mListData.clear();
                    }
                    if (response.getData()!=null){
                        mListData.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The page info from the response goes to LoadUtil together with the merged
                    // list.
                    LoadUtil.canLoadMore(mListData,response.getPage(), refreshLayout, loadingLayout, isrefresh);
                    return;
                }


                // A null response is handled like an error: page rolls back for a load more and
                // the list is left as it was.
                if (!isrefresh) {
                    page--;
                }
                LoadUtil.canFailLoadMore(mListData, refreshLayout, loadingLayout, isrefresh);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onErrorclick() {
        // A retry shows the loading state at once, then reloads from page 1 after 200 ms.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },200);
    }

    @Override
    public void onItemClick(Object item, int pos) {
        // The cast expects item to be a PocketWithDrawBean, the element type of mListData.
        PocketWithDrawBean data= (PocketWithDrawBean) item;
        Bundle bundle=new Bundle();
        bundle.putSerializable( "data",data);
        // The detail screen gets the record under the key data and the fragment's type under the
        // key type.
        bundle.putInt("type", type);
        showActivity(getActivity(), SmallBalanceDetailActivity.class,bundle);

    }
}
