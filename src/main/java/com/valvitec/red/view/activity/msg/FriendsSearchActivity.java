/*
 * Searches users by a typed key and lists the results in pages of 20, with a QR code for the
 * current user shown until the first search answers. initUi binds the edit box's search action,
 * builds the code image, and sets up a SmartRefreshLayout whose refresh and load-more callbacks
 * both go through refresh() and searchUser(). These calls share the isrefresh flag and the page
 * counter. A new search or pull-to-refresh resets page to 1 and replaces the list, while load-more
 * increments page and appends. Tapping a result opens FriendDetailActivity for that user's id.
 */
package com.valvitec.red.view.activity.msg;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.msg.IMFriendSearchAdapter;
import com.valvitec.red.bean.msg.FriendBean;
import com.valvitec.red.bean.msg.IMSearcUserBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.AESUtil;
import com.valvitec.red.utils.CaptureUtils;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FriendsSearchActivity extends BaseActivity implements IMFriendSearchAdapter.OnClickListener {
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_search_result)
    TextView tv_search_result;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_user_not_exist)
    LinearLayout ll_user_not_exist;
    @BindView(R.id.cl_qrcode)
    ConstraintLayout cl_qrcode;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    private IMFriendSearchAdapter adapter;
    /**
     * A 1-based page number sent to SEARCH_USER. refresh() resets it when isrefresh is true, and
     * onError rolls it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Captured at search time, so later pages reuse this key even if the edit box text changes.
     */
    private String currentKey;
    /**
     * True for a fresh search or pull-to-refresh, which replaces the list and shows loading; false
     * for load-more, which appends.
     */
    private boolean isrefresh;
    private List<FriendBean> mFriendList = new ArrayList<>();
    /**
     * Taken from the intent's "type" extra, with a default of 1, and forwarded as the request's
     * type parameter.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_search_friend_view);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 1);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        title_text.setText("添加好友");
        initRecyclerView();
        // Posted 200 ms later, which gives the window time to take focus before the keyboard is
        // requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(et_search);
            }
        }, 200);
        // The keyboard's search key runs the same search as the search button, and returning true
        // consumes the action.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // A failure while building the code (a refused key) leaves the card without a code.
        try {
            // The user id is turned into a scan code, encrypted with AESUtil, prefixed with
            // "WZUSER_IM@" and rendered as a QR bitmap.
            String userId = ddApplication.getUser_2().getUser_id();
            String scanCode = CaptureUtils.getScanCode(userId);
            String code = AESUtil.encrypt(scanCode, "YOUR_AES_KEY_HERE");
            String messageStr = "WZUSER_IM@" + code;
            iv_qrcode.setImageBitmap(CaptureUtils.generateQRCode(messageStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无数据~");
        // Both gestures start disabled. Refresh is enabled after the first non-empty result, and
        // load-more is left to LoadUtil.canLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                FriendsSearchActivity.this.isrefresh = true;
                FriendsSearchActivity.this.refresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                FriendsSearchActivity.this.isrefresh = false;
                // The page advances before the request is made, so the request asks for the next
                // page.
                FriendsSearchActivity.this.page++;
                FriendsSearchActivity.this.refresh();
            }
        });
        adapter = new IMFriendSearchAdapter(this, mFriendList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_search, R.id.back_layout, R.id.cl_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        // An empty box shows a toast and keeps the previous key and results.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            DDToast.makeText(this, "请输入搜索内容");
            return;
        }
        currentKey = et_search.getText().toString();
        this.isrefresh = true;
        refresh();
    }

    private void refresh() {
        // Only a fresh load restarts at page 1; load-more keeps the page that onLoadMore set.
        if (this.isrefresh) this.page = 1;
        searchUser();
    }

    public void searchUser() {
        // The loading dialog appears only for fresh loads; load-more shows none.
        if (this.isrefresh) showLoading();
        Map<String, Object> map = new HashMap();
        map.put("type", type);
        map.put("search_name", currentKey);
        map.put("user_id", ddApplication.getUser_2().getUser_id());
        map.put("page", page);
        map.put("limit", 20);

        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SEARCH_USER, new FastCallback<IMSearcUserBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), FriendsSearchActivity.this);
                LoadUtil.canFailLoadMore(mFriendList, refreshLayout, loadingLayout, isrefresh);
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again.
                if (!isrefresh) FriendsSearchActivity.this.page--;
                cl_qrcode.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(IMSearcUserBean response, int id) {
                disLoadingDialog();
                // The QR card is hidden as soon as any search answers, whether it succeeded or
                // failed.
                cl_qrcode.setVisibility(View.GONE);
                if (response != null) {
                    if (FriendsSearchActivity.this.isrefresh) {
                        mFriendList.clear();
                        if (response.getData() == null || response.getData().size() == 0) {
                            //若未搜索到相应用户，显示用户不存在提示
                            ll_user_not_exist.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            tv_search_result.setVisibility(View.GONE);
                            return;
                        }
                        refreshLayout.setEnableRefresh(true);
                        ll_user_not_exist.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        tv_search_result.setVisibility(View.VISIBLE);
                    }
                    // On load-more the data is appended to the existing rows. Null data adds
                    // nothing, but the call to canLoadMore still happens.
                    if (response.getData() != null) {
                        mFriendList.addAll(response.getData());
                    }
                    adapter.notifyDataSetChanged();
                    // canLoadMore receives the whole list, the reply's page info and the mode, and
                    // adjusts the refresh and loading layouts from them.
                    LoadUtil.canLoadMore(mFriendList, response.getPage(), refreshLayout, loadingLayout, isrefresh);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int postion) {
        // postion indexes mFriendList, which the adapter displays, so it is valid only while the
        // list and the adapter agree.
        FriendBean friendBean = mFriendList.get(postion);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", friendBean.user_id);
        showActivity(this, FriendDetailActivity.class, bundle);
    }
}
