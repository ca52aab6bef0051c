/*
 * Shows the account-cancellation notice and sends the user on to SMS verification. onCreate
 * inflates the layout, binds the views and calls initUi, which sets the title and the formatted
 * notice text. The agree button opens CancelAccountVerActivity for a result, and the back button
 * calls exit. When the verification screen returns RESULT_OK, this screen passes success on
 * through outResult.
 */
package com.valvitec.red.view.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * 注销账号
 */
public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView      titleText;
    @BindView(R.id.tv_content)
    TextView      tv_content;
    @BindView(R.id.tv_agree)
    TextView      tv_agree;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_view);
        // Binding must come after setContentView so the views exist, and before initUi, which
        // writes into the bound fields.
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();

        titleText.setText("注销账号重要提醒");

        // Html.fromHtml turns the p and strong tags into paragraph breaks and bold spans, so the
        // bold clauses of the notice appear emphasised in the TextView.
        tv_content.setText(Html.fromHtml("<p><strong>在您确认注销您的微指账号之前，请您充分阅读、理解并同意下列事项（特别是粗体标注的内容，如您不同意下列任一内容，请不要进行账号注销操作。您通过网络页面同意注销，视为您同意接受本页面所有提醒事项）：</strong></p>" +
                "<p>1、您应确保您有权决定该账号的注销事宜，不侵犯任何第三方的合法权益，<strong>如因此引发任何投诉争议，由您自行承担并使微指平台免责。</strong></p>" +
                "<p><strong>2、在您同意注销微指账号前，您应当确保该账号处于正常状态，且在同意注销账号前账号下无未完结的交易，无进行中的投诉纠纷或处罚，亦无任何拖欠的款项、无资产，并符合其他微指账号注销条件。</strong></p>" +
                "<p>3、您充分知晓微指APP账号注销将导致微指APP终止为您提供本服务，《微指隐私政策》约定的双方权利义务（依本通知其他条款另行约定不得终止的或依其性质不能终止的除外）。</p>" +
                "<p><strong>4、微指账号一旦被注销将不可恢复，</strong>请您在操作前自行备份相关所有信息和数据，<strong>您将无法再使用微指账号，也将无法找回账号内所有历史记录信息。</strong></p>" +
                "<p>5、本通知未尽事宜，微指APP依照与您约定的《微指隐私政策》执行。</p>"));
    }

    @OnClick({R.id.back_layout, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                //返回
                exit();
                break;
            case R.id.tv_agree:
                //同意
                showActivityForResult(this, CancelAccountVerActivity.class,2);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded; any other result code leaves this notice open.
        if (resultCode == RESULT_OK){
            outResult();
        }
    }
}
