/*
 * Shows the current user's friend list in a RecyclerView with a header row, section titles drawn
 * by a decoration and a side index bar, all reading one shared list. onCreate binds the views and
 * builds the adapter and decoration around mFriendList. It then asks the server for the friends of
 * the current user id. A successful, non-empty reply refills that list in place and notifies the
 * adapter, index bar and decoration, so all three keep pointing at the same object. Taps on the
 * title bar and on the header rows open other screens through showActivity.
 */
package com.valvitec.red.view.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.msg.IMFriendsAdapter;
import com.valvitec.red.bean.msg.IMFriendMsgBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.im.IndexBar.widget.IndexBar;
import com.valvitec.red.widget.im.suspension.SuspensionDecoration;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

// 好友列表
public class FriendLinkActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they stay null until that call and must
     * not be used earlier.
     */
    @BindView(R.id.recyclerView)
    RecyclerView homeRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;

    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;

    /**
     * Set in initRecyclerView and updated by getFriends, so initRecyclerView has to run before any
     * response arrives.
     */
    private SuspensionDecoration mDecoration;
    /**
     * The adapter, the decoration and the index bar share this instance by reference. getFriends
     * refills it rather than assigning a new list, so all three see the new rows.
     */
    private List<IMFriendMsgBean.DataBean>  mFriendList=new ArrayList<>();
    private IMFriendsAdapter mAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_friend_link_view);
        // Must follow setContentView, because binding looks views up in the content that was just
        // set.
        ButterKnife.bind(this);
        initUi();
        initRecyclerView();
        // refresh comes last because its callback uses mAdapter, mDecoration and indexBar, which
        // are created by the calls above.
        refresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView(){
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        homeRecyclerView.setLayoutManager(mManager);

        // The adapter receives the header view built by getHeadView as well as the shared friend
        // list.
        mAdapter = new IMFriendsAdapter(this, mFriendList, getHeadView());

        homeRecyclerView.setAdapter(mAdapter);

        // The decoration is given the same list as the adapter, so its titles follow the adapter's
        // rows.
        homeRecyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(this, mFriendList));
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setColorTitleFont(getResources().getColor(R.color._111111));
        mDecoration.setColorTitleBg( getResources().getColor(R.color.white) );
        mDecoration.setLeftPadding((int) getResources().getDimension(R.dimen.qb_px_16));

        // This count of one matches the single header view passed to the adapter. Keep the two in
        // step if getHeadView's role changes.
        mDecoration.setHeaderViewCount(1);
        //indexBar初始化
        indexBar.setNeedRealIndex(true)  //设置需要真实的索引
                .setmLayoutManager(mManager); //设置RecyclerView的LayoutManager
    }

    private  View headView;
    private LinearLayout ll_new_friend,ll_search,ll_group_chat;
    /**
     * Inflates the header without a parent, keeps its three entries in fields and wires their
     * taps. initRecyclerView calls it once, while building the adapter.
     */
    private View getHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.layout_friend_link_headview, null);
        ll_new_friend = (LinearLayout) headView.findViewById(R.id.ll_new_friend);
        ll_search = (LinearLayout) headView.findViewById(R.id.ll_search);
        ll_group_chat = (LinearLayout) headView.findViewById(R.id.ll_group_chat);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type extra of 2 is the same one the title-right button sends in
                // onViewClicked, so both entries open FriendSelectActivity in the same way.
                Bundle bundle =new Bundle();
                bundle.putInt("type",2);
                showActivity(FriendLinkActivity.this,FriendSelectActivity.class,bundle);
            }
        });
        ll_new_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActivity(FriendLinkActivity.this,FriendSendListActivity.class);
            }
        });
        ll_group_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return headView;
    }

    @Override
    public void initUi() {
        super.initUi();
    }


    /**
     * FriendLinkActivity_ViewBinding wires both ids to this method, which tells them apart by view
     * id.
     */
    @OnClick({R.id.fl_left_back, R.id.iv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left_back:
                exit();
                break;
            case R.id.iv_title_right:
                Bundle bundle =new Bundle();
                bundle.putInt("type",2);
                showActivity(FriendLinkActivity.this,FriendSelectActivity.class,bundle);
                break;

        }
    }

    private void refresh(){

        getFriends();

    }

    /**
     * Sends the current user's user_id to the FRIENDS endpoint. The callback below replaces the
     * shared list on success.
     */
    public void getFriends() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());

        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.FRIENDS, new FastCallback<IMFriendMsgBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog is dismissed first on both the error path and the response
                // path.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), FriendLinkActivity.this);
            }

            @Override
            public void onResponse(IMFriendMsgBean response, int id) {
                disLoadingDialog();
                // Only a non-null reply whose code is the string "0" counts as success; anything
                // else leaves the list unchanged.
                if (response != null && response.getCode().equals("0")) {
                    // A missing or empty data list returns before clearing, so the rows already
                    // shown stay on screen.
                    if (response.getData()==null || response.getData().size()==0){
                        return;
                    }
                    // Clearing and then calling addAll keeps the instance that the adapter,
                    // decoration and index bar already hold.
                    mFriendList.clear();
                    mFriendList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                    // The index bar gets the refilled list and is redrawn so its entries match,
                    // and the decoration is handed the same list again.
                    indexBar.setmSourceDatas(mFriendList).invalidate();
                    mDecoration.setmDatas(mFriendList);


                }

            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
