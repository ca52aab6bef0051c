/*
 * Shows one withdrawal's amount, status and time once that withdrawal is found in the courier's
 * log. initUi reads the id and starts findRecord, whose callback scans the returned page. The
 * callback then shows the match, or raises the shared page counter and asks again, or stops with a
 * toast when the log has no further page. The loading dialog opened in initUi is closed on every
 * path that ends the search.
 */
package com.valvitec.red.view.activity.ship;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitec.red.R;
import com.valvitec.red.bean.ShipWithdrawListBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 提现详情: one record of the courier's withdrawal log, named by the "withdrawal_id" extra.
 * The API has no single-record call, so the log (SHIP_WITHDRAW_LOG) is paged until the id turns up.
 */
public class ShipWithdrawDetailActivity extends BaseActivity {

    private String withdrawalId;
    /**
     * Holds the next log page to ask for. It starts at 1 and only grows as findRecord moves
     * through the log, so a search runs once per activity.
     */
    private int page = 1;
    private TextView tvMoney;
    private TextView tvStatus;
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_withdraw_detail);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        ((TextView) findViewById(R.id.title_text)).setText("提现详情");
        findViewById(R.id.back_layout).setOnClickListener(v -> exit());
        tvMoney = findViewById(R.id.tv_money);
        tvStatus = findViewById(R.id.tv_status);
        tvTime = findViewById(R.id.tv_time);
        withdrawalId = getIntent().getStringExtra("withdrawal_id");
        ((TextView) findViewById(R.id.tv_code)).setText(withdrawalId);
        // No lookup runs without an id. This guard also keeps withdrawalId non-null for the equals
        // call in findRecord's callback.
        if (!TextUtils.isEmpty(withdrawalId)) {
            showLoading();
            findRecord();
        }
    }

    private void findRecord() {
        Map<String, Object> map = new HashMap<>();
        // Each request asks for one page of 20 entries from the signed-in user's log, chosen by
        // the page field.
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("page", page);
        map.put("size", 20);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.SHIP_WITHDRAW_LOG, new FastCallback<ShipWithdrawListBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request ends the search, and later pages are not tried.
                disLoadingDialog();
                ErrorHelper.getMessage(id, e.getMessage(), ShipWithdrawDetailActivity.this);
            }

            @Override
            public void onResponse(ShipWithdrawListBean response, int id) {
                // An empty reply ends the search silently, without the not-found toast.
                if (response == null || response.getData() == null) {
                    disLoadingDialog();
                    return;
                }
                if (response.getData().getLists() != null) {
                    for (ShipWithdrawListBean.WithdrawInfoBean item : response.getData().getLists()) {
                        if (withdrawalId.equals(item.getWithdrawal_id())) {
                            disLoadingDialog();
                            show(item);
                            return;
                        }
                    }
                }
                // For example, a record on page 3 is found after pages 1 and 2 each report
                // has_next and raise page, which makes three requests in turn. A missing page
                // object counts as the last page.
                if (response.getData().getPage() != null && response.getData().getPage().isHas_next()) {
                    page++;
                    findRecord();
                } else {
                    disLoadingDialog();
                    DDToast.makeText(ShipWithdrawDetailActivity.this, "未找到该提现记录");
                }
            }
        });
    }

    private void show(ShipWithdrawListBean.WithdrawInfoBean item) {
        tvMoney.setText(FormatUtils.format(item.getTotal_fee()));
        tvStatus.setText(item.getStatusStr());
        // Same colours as the list row: statuses 3 and 5 in grey, the others in red.
        boolean grey = "3".equals(item.getStatus()) || "5".equals(item.getStatus());
        tvStatus.setTextColor(ContextCompat.getColor(this, grey ? R.color._333333 : R.color._ff5151));
        tvTime.setText(item.getCreate_time());
    }
}
