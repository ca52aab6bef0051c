/*
 * Shows a form with a fixed title and fields for bank type, card type and phone number, along with
 * a back button and a bind button. Back calls exit(). A bind tap trims the phone field, and if the
 * result is empty it shows the back_card_phone toast and returns.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.view.base.BaseActivity;

public class BankCardInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.bank_type)
    EditText bankType;
    @BindView(R.id.bank_card_type)
    EditText bankCardType;
    @BindView(R.id.bank_phone)
    EditText bankPhone;
    @BindView(R.id.bind_card)
    TextView bindCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_card_info_layout);
        ButterKnife.bind(this);
        // When the activity is shown in a floating window, a touch outside that window finishes
        // it.
        setFinishOnTouchOutside(true);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("银行卡及身份信息");
    }

    @OnClick({R.id.back_layout, R.id.bind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.bind_card:
                // trim() makes a field that holds only spaces count as empty: "  " becomes "" and
                // the toast appears.
                String phone = bankPhone.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    DDToast.makeText(this,getResources().getString(R.string.back_card_phone));
                    return;
                }
                break;
            default:
                break;
        }
    }

}
