/*
 * Shows the recently browsed products in a RecyclerView, filled by one request made on creation
 * and repeated only from the error view's retry. The adapter is built over mListData itself, so
 * each answer refills that same list in place and then notifies the adapter. The LoadingLayout
 * then switches to empty, error or content by the result.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.adapter.RecentBrowsingAdapter;
import com.valvitec.red.bean.RecentBrowsingBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The user's footprints: the products recently browsed, loaded once from PRODUCTS_LIST. An empty
 * answer shows the empty state, a failed one the error state, whose tap loads again.
 */
public class RecentBrowsingActivity extends BaseActivity implements LoadingLayout.RetryListener {

    /**
     * Shared with RecentBrowsingAdapter by reference. It must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private final List<RecentBrowsingBean.DataBean> mListData = new ArrayList<>();
    private RecentBrowsingAdapter mAdapter;
    private LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_browsing);
        ((TextView) findViewById(R.id.title_text)).setText("我的足迹");
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        loadingLayout = findViewById(R.id.loading_layout);
        loadingLayout.setRetryListener(this);
        loadingLayout.setEmptyText("暂无浏览记录");
        RecyclerView recyclerView = findViewById(R.id.recent_browsing_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecentBrowsingAdapter(this, mListData);
        recyclerView.setAdapter(mAdapter);
        // Each callback path below calls disLoadingDialog, pairing with this showLoading.
        showLoading();
        startGetBrowsing();
    }

    private void startGetBrowsing() {
        // The request carries no parameters, so no paging either: the whole list comes in one
        // answer.
        HttpRequestUtils.getInstance().request(new HashMap<String, Object>(), this, InterFaceConst.PRODUCTS_LIST,
                new FastCallback<RecentBrowsingBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), RecentBrowsingActivity.this);
                        // mListData is left as it was; tapping the error view reaches
                        // onErrorclick, which shows loading and asks again.
                        loadingLayout.showError();
                    }

                    @Override
                    public void onResponse(RecentBrowsingBean response, int id) {
                        disLoadingDialog();
                        // Cleared first so a retry replaces rather than appends. A null answer or
                        // null data leaves the list empty, which then shows the empty state.
                        mListData.clear();
                        if (response != null && response.getData() != null) {
                            mListData.addAll(response.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mListData.isEmpty()) {
                            loadingLayout.showEmpty();
                        } else {
                            loadingLayout.showContent();
                        }
                    }
                });
    }

    /**
     * LoadingLayout's retry callback: the same two steps as the first load in onCreate.
     */
    @Override
    public void onErrorclick() {
        showLoading();
        startGetBrowsing();
    }
}
