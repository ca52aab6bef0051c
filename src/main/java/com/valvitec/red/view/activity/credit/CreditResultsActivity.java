/*
 * Shows the result of a credit application. On creation it binds views, then initUi sets the
 * title, shows a loading dialog, queries the CREDIT_STATUS endpoint with no parameters, and fills
 * a three-column grid with bank icons. The response stores the business status in bsinSttn, and
 * the click handler reads it. For status "04" or "06" the screen shows the formatted limit and the
 * button offers account opening. Pressing the button then opens BankWebActivity at OPEN_H5 before
 * calling exit().
 */
package com.valvitec.red.view.activity.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.BankIconAdapter;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;

import okhttp3.Call;

public class CreditResultsActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.credit_btn_tv)
    TextView creditBtnTv;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    /**
     * Empty until a successful response arrives, so credit_btn_tv clicks are ignored before then
     * or after a failed request.
     */
    private String bsinSttn = "";
    private BankIconAdapter bankIconAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_credit);
        // Binding must come before initUi(), which writes to the bound titleText and recyclerView.
        ButterKnife.bind(this);
        ImmersionBarUtils.initColorBar(this, R.color._FF5151);
        initUi();

    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("结果");
        // Both callbacks of getStatus dismiss this dialog, on error and on any response.
        showLoading();
        getStatus();
        initRecyclerView();

    }

    private void initRecyclerView() {
        // Span count 3 lays the bank icons out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(gridLayoutManager);
        bankIconAdapter = new BankIconAdapter(CreditResultsActivity.this);
        recyclerView.setAdapter(bankIconAdapter);
        bankIconAdapter.notifyDataSetChanged();


    }

    private void getStatus() {
        // The request body is empty; the server decides the status without any client input.
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), CreditResultsActivity.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(CreditBean response, int id) {
                // Dismissed first, so the dialog closes even when the code is not "0" or the
                // response is null.
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        // Stored for every status, not just "04"/"06", so any received status lets
                        // the button call exit().
                        bsinSttn = response.getData().getBsinSttn();
                        if (response.getData().getBsinSttn().equals("04") || response.getData().getBsinSttn().equals("06")) {
                            // The numeric limit is turned into a string before FormatUtils.format,
                            // which takes a String.
                            tv_limit.setText(FormatUtils.format(String.valueOf(response.getData().getWzLimtAmt())));
                            creditBtnTv.setText("立即开户");
                        }


                    } else {
                        DDToast.makeText(CreditResultsActivity.this, response.getMsg());
                    }

                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.credit_btn_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.credit_btn_tv:
                // No status yet means the request is still pending or failed, so the tap does
                // nothing and the screen stays open.
                if (TextUtils.isEmpty(bsinSttn)) {
                    return;
                }

                // For example, status "04" opens the web page and then exits, while "05" skips the
                // page and only exits.
                if (bsinSttn.equals("04") || bsinSttn.equals("06")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("home_url", InterFaceConst.OPEN_H5);
                    showActivity(CreditResultsActivity.this, BankWebActivity.class, bundle);
                }
                exit();
                break;
        }
    }
}
