/*
 * Shows the user's bank cards from the server in a pull-to-refresh list with an add-card footer,
 * then either returns a tapped card to the caller or opens its management screen. onResume, the
 * pull gesture, RefreshCardEvent and the error retry all go through refresh(), which uses
 * refreshing and reloadPending so that one request runs at a time and a deferred one is replayed
 * from the callback. The footer's add action checks the application user's auth and password flags
 * and leads to certification, password setup or password verification. A PassSetSuccessEvent, or
 * an OK result for request 1123, then opens AddCardActivity through addCardJump. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.valvitec.red.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvitec.red.R;
import com.valvitec.red.adapter.BankListAdapter;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.RefreshCardEvent;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.LoadUtil;
import com.valvitec.red.view.activity.paymanger.BankCardMangerActivity;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.HeaderRecyclerView;
import com.valvitec.red.widget.LoadingLayout;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankCardListActivity extends BaseActivity implements LoadingLayout.RetryListener, BankListAdapter.OnItemClickListener {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.home_recycler_view)
    HeaderRecyclerView homeRecyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View footerView;
    private LinearLayout add_bank_layout, footer_layout;
    private BankListAdapter bankListAdapter;
    /**
     * Set true by refresh() and not reset anywhere in this class, so every successful response
     * replaces the list rather than appending to it.
     */
    private boolean isrefresh = false;
    private boolean refreshing = false;
    /** Set when a load is requested while one is in flight; the list reloads once it ends. */
    private boolean reloadPending = false;
    /**
     * Passed to BankListAdapter at construction; onResponse changes this list in place and then
     * calls notifyDataSetChanged instead of building a new list.
     */
    private List<NewBankListBean.DataBean> banklist = new ArrayList<>();
    /**
     * Empty unless the "money" extra is given; a non-empty value makes item clicks return the
     * card, and it is forwarded to AddCardActivity.
     */
    private String money = "";
    /**
     * Read with getInt, so it is 0 when the extra is absent; it is also handed to the adapter.
     */
    private int type;//1，提现进入选择银行卡页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_bank_card_list);
        // Inflated with no parent because it is attached later as the recycler's footer in
        // initRecyclerView.
        footerView = LayoutInflater.from(this).inflate(R.layout.add_card_footer, null, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.money = bundle.getString("money", "");
            type = bundle.getInt("type");
        }
        // Binding must come before initUi and initRecyclerView, because both use the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUi();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate starts no load, so the first fetch happens here, and each return to this screen
        // (for example after adding a card) fetches again.
        refresh();
    }

    private void initRecyclerView() {
        add_bank_layout = (LinearLayout) footerView.findViewById(R.id.add_bank_layout);
        footer_layout = (LinearLayout) footerView.findViewById(R.id.footer_layout);
        // Hidden until the first non-null response makes it visible in onResponse.
        footer_layout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // Only pull-down refresh is used; the list is fetched in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        homeRecyclerView.addFooterView(footerView);
        bankListAdapter = new BankListAdapter(this, banklist, type);
        bankListAdapter.setOnItemClickListener(this);
        homeRecyclerView.setAdapter(bankListAdapter);
        add_bank_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An auth_flag of "0" leads to certification. Otherwise an account_password of "0"
                // opens password setup, and any other value opens verification with request code
                // 1123, which onActivityResult handles.
                if (!ddApplication.getUser_2().getAuth_flag().equals("0")) {
                    if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("password_type", "1");//设置提现密码
                        BaseActivity.showActivity(BankCardListActivity.this, PassWordActivity.class, bundle);
                    } else {
                        BaseActivity.showActivityForResult(BankCardListActivity.this, VerifyPassWordActivity.class, 1123);
                    }

                } else {
                    BaseActivity.showActivity(BankCardListActivity.this, CertificationActivity.class);
                }
            }
        });
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("银行卡");
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // This guard allows only one list request in flight at a time. Both onError and onResponse
        // clear the flag, and calls made meanwhile are deferred until the running load ends.
        if (refreshing) {
            reloadPending = true;
            return;
        }
        isrefresh = true;
        refreshing = true;
        startGetBankList();
    }

    /**
     * 获取银行卡列表接口
     */
    public void startGetBankList() {
        Map<String, Object> requestMap = new HashMap<>();
        // The request map is empty; the endpoint receives no extra parameters.
        HttpRequestUtils.getInstance().request(requestMap, BankCardListActivity.this, InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Cleared before a pending reload is replayed below, so that refresh() starts a
                // new request instead of deferring again.
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), BankCardListActivity.this);
                LoadUtil.forbidLoadMore(banklist, refreshLayout, loadingLayout, isrefresh);
                if (reloadPending) {
                    reloadPending = false;
                    refresh();
                }
            }

            @Override
            public void onResponse(NewBankListBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Shows the server's message on every non-null response, including successful
                    // ones.
                    DDToast.makeText(BankCardListActivity.this, response.getMsg());
                    // With isrefresh true the list is cleared first, so a null data field leaves
                    // it empty.
                    if (isrefresh)
                        banklist.clear();
                    if (response.getData() != null)
                        banklist.addAll(response.getData());
                    footer_layout.setVisibility(View.VISIBLE);
                    bankListAdapter.notifyDataSetChanged();
                }
                // Runs even when the response is null, so the loading state never sticks after a
                // reply.
                loadingLayout.showContent();
                refreshing = false;
                // Ends the pull-to-refresh animation whether or not data arrived.
                refreshLayout.finishRefresh();
                if (reloadPending) {
                    reloadPending = false;
                    refresh();
                }
            }
        });
    }

    /**
     * Posted on the main thread after a password is set, which continues the add-card flow without
     * going back through this screen's click handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        //添加银行卡跳转
        addCardJump();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1123, the password verification, continues to add-card; a
        // cancelled verification does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1123) {
                addCardJump();
            }
        }
    }

    public void addCardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        // The type is sent as the string "2", unlike the int "type" extra this activity reads in
        // onCreate.
        bundle.putString("type", "2");
        showActivity(this, AddCardActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCardEvent event) {
        refresh();
    }

    @Override
    public void onErrorclick() {
        // Shows the loading state at once, before the delayed retry starts the request.
        showLoading();
        // The retry runs 200 ms later. If a request is still running at that point, refresh()
        // defers it until that request ends.
        BankCardListActivity.this.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(NewBankListBean.DataBean bankInfoBean, int position) {
        // The money check comes first; for example, type 1 with money "100" takes this branch.
        // Both of the first two branches return the card under "data" as the result.
        if (!TextUtils.isEmpty(money)) {
            Intent intent = new Intent();
            intent.putExtra("data", bankInfoBean);
            setResult(RESULT_OK, intent);
            exit();
        } else if (type == 1) {
            //提现选择银行卡
            Intent intent = new Intent();
            intent.putExtra("data", bankInfoBean);
            setResult(RESULT_OK, intent);
            exit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bank_card_bean", bankInfoBean);
            showActivity(this, BankCardMangerActivity.class, bundle);
        }
    }

    @Override
    public void onEditClick(NewBankListBean.DataBean bankInfoBean, int position) {
        // Unlike item clicks, editing opens the manager screen whatever money and type are.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_card_bean", bankInfoBean);
        showActivity(this, BankCardMangerActivity.class, bundle);
    }
}
