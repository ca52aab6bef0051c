/*
 * Lists the current user's friends so that one can be picked as the receiver in
 * WalletGiveActivity. initUi sets the title, reads the balance extra, builds the pull-to-refresh
 * list and then requests the friend list. Tapping a row passes the balance and that friend's
 * record onward and closes this screen. The ll_give entry passes only the balance and keeps this
 * screen open. The first load and pull-to-refresh both reach the same request through refresh.
 */
package com.valvitec.red.view.activity.msg;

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
import com.valvitec.red.adapter.msg.IMFriendsAdapter;
import com.valvitec.red.bean.msg.IMFriendMsgBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paymanger.WalletGiveActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

// 好友列表
public class FriendSelectActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * The adapter is created with this list and getFriends refills it in place. onItemClick
     * indexes it by adapter position, so the list and the adapter must hold the same rows.
     */
    private List<IMFriendMsgBean.DataBean> mFriendList = new ArrayList<>();
    private IMFriendsAdapter adapter;
    /**
     * Read from the launching intent's balance extra; it is null if the caller set none. It is
     * passed on unchanged in both WalletGiveActivity launches.
     */
    private String balanceMoney;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_new_friend_view);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_text.setText("零钱转赠");
        balanceMoney = getIntent().getStringExtra("balance");

        // initRecyclerView must run before refresh, because the response callback uses adapter and
        // refreshLayout.
        initRecyclerView();
        refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(FriendSelectActivity.this);
        recyclerView.setLayoutManager(manager);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无数据~");

        // With load more turned off, the onLoadMore branch is reached only if it is enabled again.
        // Both branches reload the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        adapter = new IMFriendsAdapter(this, mFriendList);
        adapter.setListener(new IMFriendsAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mFriendList directly, so it must come from the adapter's
                // current rows.
                IMFriendMsgBean.DataBean info=mFriendList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("balance", balanceMoney);
                // putSerializable only accepts a Serializable, so the friend record type must stay
                // Serializable for this call to compile.
                bundle.putSerializable("data", info);
                showActivity(FriendSelectActivity.this, WalletGiveActivity.class, bundle);
                // Calling finish after starting the next screen means that going back from
                // WalletGiveActivity skips this list.
                finish();
            }
        });
        recyclerView.setAdapter(adapter);




    }


    @OnClick({R.id.back_layout, R.id.ll_give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // Opens the transfer screen with the balance but no friend record. Unlike a row tap,
            // it does not finish this screen.
            case R.id.ll_give:
                Bundle bundle = new Bundle();
                bundle.putString("balance", balanceMoney);
                showActivity(FriendSelectActivity.this, WalletGiveActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void refresh() {

        getFriends();

    }

    /**
     * Sends the current user's user_id to the FRIENDS endpoint, the same request
     * FriendLinkActivity makes.
     */
    public void getFriends() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.FRIENDS, new FastCallback<IMFriendMsgBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // finishRefresh runs on both paths, so the pull-to-refresh indicator stops whether
                // or not the request succeeds.
                refreshLayout.finishRefresh();
                ErrorHelper.getMessage(id, e.getMessage(), FriendSelectActivity.this);
            }

            @Override
            public void onResponse(IMFriendMsgBean response, int id) {
                disLoadingDialog();
                refreshLayout.finishRefresh();
                if (response != null && response.getCode().equals("0")) {
                    // A missing or empty list returns before clearing, so earlier rows remain.
                    if (response.getData() == null || response.getData().size() == 0) {
                        return;
                    }
                    mFriendList.clear();
                    mFriendList.addAll(response.getData());
                    // The refilled list, the same instance the adapter was created with, is handed
                    // back to the adapter.
                    adapter.setListDate(mFriendList);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
