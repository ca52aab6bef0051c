/*
 * Lets the user enter an amount and a remark for paying a shop, or confirm an amount fixed by the
 * intent, and then opens PayTypeActivity2 with the payment details. onCreate reads the shop data
 * and jump_scan_type from the intent; initUi fills the header, locks the amount and remark when
 * jump_scan_type is "3", and wires the amount field to CashierInputScanFilter and the custom
 * KeyboardViewPay. Focus on the amount field hides the system keyboard and shows the custom one,
 * while the remark field uses the system keyboard. scanGoPay builds the extras for the next screen
 * and is reached from the pay button.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.valvitec.red.R;
import com.valvitec.red.listener.Cashlistener;
import com.valvitec.red.utils.CashierInputScanFilter;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.StatisticsUtil;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.GlideApp;
import com.valvitec.red.widget.RoundImage.RoundedImageView;
import com.valvitec.red.widget.keyboardview.KeyboardViewPay;

import java.util.HashMap;
import java.util.Map;

public class ScanPayActivity extends BaseActivity implements Cashlistener, KeyboardViewPay.ScanPayListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.shop_image)
    RoundedImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.keyboard_view)
    KeyboardViewPay keyboardView;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * Defaults to empty; "1" sends jump_pay_type "1" and the pay_qrcode event, "3" fixes amount
     * and remark from the intent, and every value other than "1", "3" included, sends
     * jump_pay_type "4" and pay_direct.
     */
    private String jump_scan_type; //扫码
    /**
     * scan_price and scan_remark are set only when the intent has those keys; otherwise they stay
     * null.
     */
    private String scan_price; // 金额
    private String scan_remark;//备注
    private String shop_name;//商家名字
    private String shop_header;//商家头像
    private String shop_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pay);
        Bundle bundle = getIntent().getExtras();
        shop_id = bundle.getString("shop_id", "");
        shop_header = bundle.getString("shop_header", "");
        shop_name = bundle.getString("shop_name", "");
        jump_scan_type = bundle.getString("jump_scan_type", "");//界面跳转时用
        if (bundle != null && bundle.containsKey("scan_price")) {
            scan_price = bundle.getString("scan_price", "");
        }
        if (bundle != null && bundle.containsKey("scan_remark")) {
            scan_remark = bundle.getString("scan_remark", "");
        }
        ButterKnife.bind(this);
        initUi();
        initListenner();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("付款");
        GlideApp.with(ScanPayActivity.this).load(shop_header).centerCrop().into(shopImage);
        shopName.setText(shop_name);
        // With type "3" the remark from the intent appears only as hint text, so the remark field
        // itself stays empty and scanGoPay sends scan_remark instead of the field's text.
        if (jump_scan_type.equals("3")) {
            rechargeMoney.setText(scan_price);
            rechargeMoney.setEnabled(false);
            rechargeMoney.setFocusable(false);
            remark.setHint("商家备注：" + scan_remark);
            remark.setEnabled(false);//不可编辑
            lineView.setVisibility(View.GONE);
            payBtn.setVisibility(View.VISIBLE);
            keyboardView.dismiss();
        }
        CashierInputScanFilter cashierInputFilter = new CashierInputScanFilter();
        cashierInputFilter.setPOINTER_LENGTH(2);
        // The activity is registered as the filter's Cashlistener and, below, as the keyboard's
        // ScanPayListener, which is how sendMsg, clearMsg and scanGoPay can be called from those
        // components.
        cashierInputFilter.setCashlistener(this);
        cashierInputFilter.setInputControl(this, rechargeMoney);
        cashierInputFilter.setMAX_VALUE(Integer.MAX_VALUE);
        InputFilter[] filters = {cashierInputFilter};
        // setFilters replaces any filters already set on rechargeMoney, including a length limit
        // declared in the layout.
        rechargeMoney.setFilters(filters);
        keyboardView.bindEditTextView(rechargeMoney);
        keyboardView.setmEditTexttwo(remark);
        // The custom keyboard gets its own maximum length of 8 for the amount it writes into
        // rechargeMoney.
        keyboardView.setMaxLength(8);
        keyboardView.setScanPayListener(this);
        keyboardView.setupUI(ll, this);
    }

    private void initListenner() {
        rechargeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Focus is requested explicitly and the system keyboard hidden, so the amount is
                // typed only through the custom keyboard, which the focus listener below shows.
                rechargeMoney.setFocusable(true);
                rechargeMoney.setFocusableInTouchMode(true);
                rechargeMoney.requestFocus();
                KeyboardUtils.hideSoftInput(ScanPayActivity.this);
            }
        });
        remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                remark.setFocusable(true);
                remark.setFocusableInTouchMode(true);
                remark.requestFocus();
                // Moving focus to the remark makes the amount field lose focus, which dismisses
                // the custom keyboard in the listener below.
                KeyboardUtils.showSoftInput(ScanPayActivity.this);
            }
        });
        rechargeMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.hideSoftInput(ScanPayActivity.this);
                    if (!keyboardView.isVisible()) {
                        // The custom keyboard is shown 200 ms after the system keyboard is asked
                        // to hide, and only if it is not already visible.
                        postDelayed(new Runnable() {
                            public void run() {
                                keyboardView.show();
                            }
                        }, 200L);
                    }
                } else {
                    if (keyboardView.isVisible()) keyboardView.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.pay_btn://扫码金额界面去支付
                // Navigation starts before the statistics event is recorded, and both carry the
                // same shop_id.
                scanGoPay();
                Map<String, Object> params = new HashMap<>();
                params.put("shop_id", shop_id);
                if ("1".equals(jump_scan_type)){
                    StatisticsUtil.onPoint("pay_qrcode", params);
                } else {
                    StatisticsUtil.onPoint("pay_direct", params);
                }
                break;
        }
    }

    @Override
    public void sendMsg() {
        // Switches the keyboard's pay key to its selected state; clearMsg below reverses it.
        keyboardView.selectPay();
    }

    @Override
    public void clearMsg() {
        keyboardView.unselectPay();
    }

    @Override
    public void scanGoPay() {
        Bundle bundle = new Bundle();
        if (jump_scan_type.equals("1")) {//扫码结算
            bundle.putString("jump_pay_type", "1");
        } else {
            // "1"：普通扫码，"4"：商家首页
            bundle.putString("jump_pay_type", "4");
        }
        bundle.putString("shop_id", shop_id);
        // The amount field's text is passed through FormatUtils.format and sent as order_fee.
        bundle.putString("order_fee", FormatUtils.format(rechargeMoney.getText().toString()));
        // For type "3" the remark from the intent is sent, since the remark field only shows it as
        // a hint and holds no text.
        if (!jump_scan_type.equals("3")) {
            scan_remark = remark.getText().toString();
        }
        bundle.putString("scan_remark", scan_remark);
        // support_zy_pay is always 1 from this screen, whatever jump_scan_type is.
        bundle.putInt("support_zy_pay", 1);

        showActivity(ScanPayActivity.this, PayTypeActivity2.class, bundle);
    }


}
