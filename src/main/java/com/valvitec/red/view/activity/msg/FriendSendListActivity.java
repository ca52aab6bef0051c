/*
 * Shows a list of friend entries fetched from the APPLY_LIST endpoint for the logged-in user.
 * onCreate binds views, and initUi then builds the RecyclerView with an adapter over mFriendList
 * and immediately calls refresh, which sends the request. The response callback refills that same
 * list object and notifies the adapter, so the list must be changed in place rather than replaced.
 * The title's right-hand button opens FriendSelectActivity with type 1.
 */
package com.valvitec.red.view.activity.msg;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.msg.IMFriendSendAdapter;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.bean.msg.IMFriendSendListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FriendSendListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IMFriendSendAdapter mAdapter;
    /**
     * Shared with the adapter by reference; getFriends clears and refills this exact object, so
     * assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<FriendBean> mFriendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend_send_list_view);
        // Binding must come before initUi, because initRecyclerView uses recyclerView, which is
        // null until ButterKnife fills it.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        initRecyclerView();
        refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new IMFriendSendAdapter(this, mFriendList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Holds no paging state; it is a single fetch and serves as the entry point that initUi calls.
     */
    private void refresh() {
        getFriends();
    }


    public void getFriends() {
        showLoading();
        Map<String, Object> map = new HashMap();
        // The request carries only the current user's id.
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.APPLY_LIST, new FastCallback<IMFriendSendListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors go to ErrorHelper with the request id and the exception text, and the
                // list is left unchanged.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), FriendSendListActivity.this);
            }

            @Override
            public void onResponse(IMFriendSendListBean response, int id) {
                disLoadingDialog();
                // A null body, a code other than "0", or an empty data list returns early, so
                // whatever the list already showed stays; only the loading dialog is dismissed.
                if (response == null || !response.getCode().equals("0")) {
                    return;
                }
                if (response.getData() == null || response.getData().size() == 0) {
                    return;
                }
                mFriendList.clear();
                mFriendList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both ids are wired by the generated binding class, whose debounced listeners call this
     * method with the tapped view.
     */
    @OnClick({R.id.fl_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left_back:
                exit();
                break;
            case R.id.tv_title_right:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                showActivity(this, FriendSelectActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
