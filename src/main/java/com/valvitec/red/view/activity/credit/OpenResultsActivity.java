/*
 * Shows the outcome of opening a bank account. After binding, initUi tints the header bar, sets
 * the title, shows a loading dialog and queries the CREDIT_STATUS endpoint. When the reply code is
 * "0", it shows a success heading and a sentence with the account number highlighted in red, and
 * relabels the button. Clicks on back_layout and on credit_btn both call exit().
 */
package com.valvitec.red.view.activity.credit;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.ImmersionBarUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;

import okhttp3.Call;

public class OpenResultsActivity extends BaseActivity {

    @BindView(R.id.back_layout_all)
    RelativeLayout backLayoutAll;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.credit_title_tv)
    TextView creditTitleTv;

    @BindView(R.id.credit_btn_tv)
    TextView creditBtnTv;
    @BindView(R.id.credit_tv)
    TextView creditTv;
    /**
     * These three parts are set only on a successful response and joined into one HTML string for
     * creditTv.
     */
    private String prefixText;
    private String accountNumberText;
    private String suffixText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_results);
        // The status bar colour matches the header background set in initUi.
        ImmersionBarUtils.initColorBar(this, R.color._FF5151);
        // Must precede initUi(), which uses backLayoutAll, titleText and the other bound views.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        // Uses the same colour resource as the status bar, so the header and the status bar match.
        backLayoutAll.setBackgroundColor(getResources().getColor(R.color._FF5151));
        titleText.setText("开户认证");
        showLoading();
        getStatus();

    }

    private void getStatus() {
        // No parameters are sent; the endpoint is the one CreditResultsActivity also queries.
        HashMap<String, Object> map = new HashMap<>();
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.CREDIT_STATUS, new FastCallback<CreditBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), OpenResultsActivity.this);
                disLoadingDialog();
            }

            @Override
            public void onResponse(CreditBean response, int id) {
                // Closed before the code is checked, so the dialog also disappears for null or
                // failed replies.
                disLoadingDialog();
                if (response != null) {
                    if (response.getCode().equals("0")) {
                        creditTitleTv.setText("开户成功");
                        prefixText = "尊敬的客户，您已完成中原银行开户认证，您的二类户卡号：";
                        accountNumberText = response.getData().getBank_number();
                        suffixText = "；可以使用 中原银行分期 支付方式了";
                        // Html.fromHtml reads the font tag, so only the account number appears in
                        // #ff5151 between the plain prefix and suffix.
                        creditTv.setText(Html.fromHtml(prefixText + "<font color=\"#ff5151\">" + accountNumberText + "</font>" + suffixText));
                        creditBtnTv.setText("完成");


                    } else {
                        // For a non-zero code, only the server message appears, and the screen
                        // keeps its layout defaults.
                        DDToast.makeText(OpenResultsActivity.this, response.getMsg());
                    }

                }
            }
        });
    }
    @OnClick({R.id.back_layout, R.id.credit_btn})
    public void onViewClicked(View view) {
        // Both ids lead to exit(), so the back area and the button behave the same.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.credit_btn:
                exit();
                break;
        }
    }

}
