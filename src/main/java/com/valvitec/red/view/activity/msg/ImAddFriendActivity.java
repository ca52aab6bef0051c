/*
 * Shows the user's bank cards in a pull-to-refresh list and sends a tapped card either back to the
 * caller as a result or on to a card management screen. A resume, a pull, a retry or a
 * RefreshCardEvent each calls refresh, and the refreshing flag keeps only one BANK_LIST_NEW
 * request running at a time. A successful response refills banklist, shows the footer and notifies
 * the adapter, which shares that list. The footer's add button checks the user's auth and password
 * flags, then reaches AddCardActivity after password verification (request 1123) or through the
 * PassSetSuccessEvent handler, passing the money extra along.
 */
package com.valvitec.red.view.activity.msg;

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
import com.valvitec.red.view.activity.AddCardActivity;
import com.valvitec.red.view.activity.CertificationActivity;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImAddFriendActivity extends BaseActivity implements LoadingLayout.RetryListener , BankListAdapter.OnItemClickListener {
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
    /**
     * Set by refresh and read by onResponse and LoadUtil; while it is true, each response replaces
     * banklist instead of appending to it.
     */
    private boolean isrefresh = false;
    /**
     * Makes refresh drop calls while a request is in flight; both callbacks clear it, so after an
     * error a later pull or retry can still run.
     */
    private boolean refreshing = false;
    private BankListAdapter bankListAdapter;
    /**
     * The adapter holds this same instance, so it has to be changed in place with clear and addAll
     * and followed by notifyDataSetChanged, not reassigned.
     */
    private List<NewBankListBean.DataBean> banklist = new ArrayList<NewBankListBean.DataBean>();
    private LinearLayout footer_layout;
    private LinearLayout add_bank_layout;
    private View footerView;
    /**
     * A non-empty amount from the caller means a card tap returns a result; the amount is also
     * forwarded to AddCardActivity.
     */
    private String money = "";
    /**
     * Defaults to 0 when the extra is absent; a value of 1 also makes a card tap return a result,
     * and the adapter receives the value too.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_bank_card_list);
        // The footer is inflated before initRecyclerView so that method can look up its add
        // button; with a null parent it is attached later through addFooterView.
        footerView = LayoutInflater.from(this).inflate(R.layout.activity_im_add_friend_view, null, false);
        Bundle bundle = getIntent().getExtras();
        // Without extras, money stays empty and type stays 0, so a card tap opens
        // BankCardMangerActivity.
        if(bundle!=null){
            money = bundle.getString("money","");
            type = bundle.getInt("type");
        }
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so the two onEvent handlers receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
        initUi();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground; the refreshing guard
        // absorbs any overlap with event-driven refreshes.
        refresh();
    }

    private void initRecyclerView() {

        add_bank_layout = (LinearLayout) footerView.findViewById(R.id.add_bank_layout);
        footer_layout = (LinearLayout) footerView.findViewById(R.id.footer_layout);
        // Stays hidden until the first response arrives, so the add button does not appear before
        // the list loads.
        footer_layout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        loadingLayout.setRetryListener(this);
        loadingLayout.showContent();
        loadingLayout.setEmptyText("暂无记录");
        // The list loads in a single request, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        homeRecyclerView.addFooterView(footerView);
        bankListAdapter = new BankListAdapter(ImAddFriendActivity.this, banklist, type);
        bankListAdapter.setOnItemClickListener(this);
        homeRecyclerView.setAdapter(bankListAdapter);
        add_bank_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An auth flag of "0" sends the user to certification first. Otherwise, an account
                // password of "0" opens PassWordActivity with password_type 1. Any other value
                // opens password verification, whose RESULT_OK for request 1123 is handled in
                // onActivityResult.
                if (!ddApplication.getUser_2().getAuth_flag().equals("0")) {
                    if (ddApplication.getUser_2().getAccount_password().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("password_type", "1");
                        showActivity(ImAddFriendActivity.this, PassWordActivity.class, bundle);
                    } else {
                        showActivityForResult(ImAddFriendActivity.this, VerifyPassWordActivity.class, 1123);
                    }
                } else {
                    showActivity(ImAddFriendActivity.this, CertificationActivity.class);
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
        if (view.getId() == R.id.back_layout) {
            exit();
        }
    }

    private void refresh() {
        if(refreshing){
            return;
        }
        // Makes the coming response replace the list rather than add to it.
        isrefresh = true;
        refreshing = true;
        startGetBankList();
    }

    public void startGetBankList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtils.getInstance().request(params, this, InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                disLoadingDialog();
                // Clears the guard so a pull or retry can try again. LoadUtil then gets the
                // current list and isrefresh to settle the refresh and loading views.
                refreshing = false;
                ErrorHelper.getMessage(id, e.getMessage(), ImAddFriendActivity.this);
                LoadUtil.forbidLoadMore(banklist, refreshLayout, loadingLayout, isrefresh);
            }

            @Override
            public void onResponse(NewBankListBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    // Shows the server message on every non-null response, not only on errors.
                    DDToast.makeText(ImAddFriendActivity.this, response.getMsg());
                    if (isrefresh) {
                        banklist.clear();
                    }
                    // When data is null after a refresh, the list stays empty and the adapter
                    // shows no cards.
                    if (response.getData() != null)
                        banklist.addAll(response.getData());
                    footer_layout.setVisibility(View.VISIBLE);
                    bankListAdapter.notifyDataSetChanged();

                }
                // These run even for a null response, so the loading view, the guard and the
                // refresh animation are always released.
                loadingLayout.showContent();
                refreshing = false;
                refreshLayout.finishRefresh();
            }

        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassSetSuccessEvent event) {
        addCardJump();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1123 matches the VerifyPassWordActivity request; a cancelled result or any other code
        // does nothing.
        if (resultCode == RESULT_OK && requestCode == 1123) {
            addCardJump();
        }
    }

    public void addCardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("money", money);
        // This string "2" is unrelated to this activity's int type field.
        bundle.putString("type", "2");
        showActivity(this, AddCardActivity.class, bundle);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCardEvent event) {
        refresh();//刷新
    }
    @Override
    public void onErrorclick() {
        // The short delay lets the loading view appear before the request starts.
        showLoading();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 200);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(NewBankListBean.DataBean data, int position) {//条目点击
        // A non-empty money or a type of 1 means the caller is picking a card: the chosen card is
        // returned with RESULT_OK and the screen closes.
        if (!TextUtils.isEmpty(money)) {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(RESULT_OK, intent);
            exit();
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(RESULT_OK, intent);
            exit();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bank_card_bean", data);
            showActivity(this, BankCardMangerActivity.class, bundle);
        }

    }

    @Override
    public void onEditClick(NewBankListBean.DataBean data, int position) {//编辑按钮
        // Opens the same management screen as a plain tap, whatever money and type are.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_card_bean", data);
        showActivity(this, BankCardMangerActivity.class, bundle);
    }
}
