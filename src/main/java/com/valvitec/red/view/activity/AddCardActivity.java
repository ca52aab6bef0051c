/*
 * Collects bank card details, lets the user pick a bank from a server list, and submits a
 * card-binding request. onCreate reads the intent extras, initUi installs input watchers and the
 * completeness check that enables the bind button, and initBankTypeData builds the picker once.
 * Tapping the bank field fetches the supported banks on first use and shows the picker. Tapping
 * bind validates the form and calls startAddCard, which on success opens the returned signing page
 * and closes this screen. The picker and shopTypeOptions1 share state: the picker shows that list,
 * and its chosen index is read back from the same list into bankTypeBean.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.BankTypeBean;
import com.valvitec.red.bean.BindCardBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.TextCheckUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.valvitec.red.widget.LimitInputTextWatcher;
import com.valvitec.red.widget.NumSpaceTextWatcher;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddCardActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.wallet_card_name)
    EditText walletCardName;
    @BindView(R.id.wallet_number)
    EditText walletNumber;
    @BindView(R.id.et_id_number)
    EditText et_id_number;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_bank_type)
    TextView et_bank_type;
    @BindView(R.id.bind_card)
    TextView bindCard;
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Built once in initBankTypeData; its rows are supplied later from shopTypeOptions1 each time
     * it is shown.
     */
    private OptionsPickerView<BankTypeBean.DataBean> shopTypeOptions;
    /**
     * The chosen bank; null until the user picks a row, and the bind click refuses to submit while
     * it is null.
     */
    private BankTypeBean.DataBean bankTypeBean;
    /**
     * Read from the intent extras and compared with "1" after a successful bind; an empty string
     * when the extra is absent.
     */
    private String type = "";
    private String money = "";
    /**
     * getInt returns 0 when the "withdraw_type" extra is absent.
     */
    private int withdrawType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card_layout);
        ButterKnife.bind(this);
        // getString with a default yields "" for a missing key, so type and money are never null
        // after this.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type", "");
        money = bundle.getString("money", "");
        withdrawType = bundle.getInt("withdraw_type");
        initUi();
        initBankTypeData();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("添加银行卡");
        walletCardName.addTextChangedListener(new LimitInputTextWatcher(walletCardName));
        // The watcher inserts spaces into the card number as it is typed; they are stripped again
        // before the number is sent.
        walletNumber.addTextChangedListener(new NumSpaceTextWatcher(walletNumber, 4));
        // The four text fields are watched together; isComplete toggles the bind button's enabled
        // state and background, so it can only be pressed once the check passes.
        TextCheckUtils check = new TextCheckUtils(walletCardName, walletNumber, et_id_number, et_phone);
        check.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean type) {
                if (type) {
                    bindCard.setEnabled(true);
                    bindCard.setBackground(getResources().getDrawable(R.drawable.btn_select_6mm));
                } else {
                    bindCard.setEnabled(false);
                    bindCard.setBackground(getResources().getDrawable(R.drawable.btn_unselect_6mm));
                }
            }
        });
    }

    private void initBankTypeData() {
        shopTypeOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes shopTypeOptions1, the same list given to setPicker, so picking
                // the third row gives options1 = 2 and shopTypeOptions1.get(2).
                bankTypeBean = shopTypeOptions1.get(options1);
                et_bank_type.setText(bankTypeBean.bank_name);
            }
        }).setCancelColor(ContextCompat.getColor(this, R.color._999999)).setSubmitColor(ContextCompat.getColor(this, R.color._ff5151))
                .isDialog(false) //是否显示为对话框样式
                .setSelectOptions(0, 0)  //设置默认选中项
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)  //设置两横线之间的间隔倍数
                .isRestoreItem(true)  //切换时是否还原，设置默认选中第一项。
                .setOutSideCancelable(true)  //点击外部dismiss
                .build();
    }

    @OnClick({R.id.back_layout, R.id.et_bank_type, R.id.bind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
            case R.id.bind_card:
                String cardName = walletCardName.getText().toString().trim();
                // Removes the display spaces, e.g. "6222 0000 1111" becomes "622200001111".
                String cardNumber = walletNumber.getText().toString().replace(" ", "").trim();
                // Checks run in order (name, number, bank) and only the first failure is shown;
                // the ID and phone fields are covered only by the completeness check.
                if (TextUtils.isEmpty(cardName)) {
                    DDToast.makeText(AddCardActivity.this, getResources().getString(R.string.add_card_name));
                } else if (TextUtils.isEmpty(cardNumber)) {
                    DDToast.makeText(AddCardActivity.this, getResources().getString(R.string.add_card_number));
                } else if (bankTypeBean == null) {
                    DDToast.makeText(AddCardActivity.this, "请选择银行");
                } else {
                    // The loading dialog is dismissed in both the error and the response callback
                    // of startAddCard.
                    showLoading();
                    startAddCard(cardName, cardNumber);
                }
                break;
            case R.id.et_bank_type:
                // An empty list means no successful fetch yet; getSuppBank opens the picker itself
                // on success, and if the server returned no banks the next tap fetches again.
                if (shopTypeOptions1 == null || shopTypeOptions1.size() == 0)
                    getSuppBank();
                else
                    showShopTypeDialog();
                break;
            default:
                break;
        }
    }

    public void startAddCard(String cardName, String cardNumber) {
        Map<String, Object> map = new HashMap<>();
        // Needs a logged-in user; getUser_2() is dereferenced directly.
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        map.put("bank_card_no", cardNumber);
        map.put("bank_user_name", cardName);
        // ID and phone are sent exactly as typed, without trimming.
        map.put("cert_no", et_id_number.getText().toString());
        map.put("mobile", et_phone.getText().toString());
        map.put("bank_id", bankTypeBean.id);
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.CARD_BINDING, new FastCallback<BindCardBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), AddCardActivity.this);
            }

            @Override
            public void onResponse(BindCardBean bindCardBean, int i) {
                disLoadingDialog();
                if (bindCardBean != null) {
                    // The server message is shown whatever the result code.
                    DDToast.makeText(AddCardActivity.this, bindCardBean.getMsg());
                    // Success here is the string "0", while the bank list response compares an int
                    // code with 0.
                    if (bindCardBean.getCode().equals("0")) {
                        if (type.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("home_url", bindCardBean.getData().getSign_url());
                            showActivity(AddCardActivity.this, WebActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("home_url", bindCardBean.getData().getSign_url());
                            showActivity(AddCardActivity.this, WebActivity.class, bundle);
                        }
                        // Runs only on code "0"; on any other code the form stays open for another
                        // attempt.
                        exit();
                    }
                }
            }
        });
    }

    private List<BankTypeBean.DataBean> shopTypeOptions1 = new ArrayList<>();
    /**
     * Guards against a second bank-list request while one is in flight; both callbacks reset it so
     * a failed fetch can be retried.
     */
    private boolean bankLoading = false;

    public void getSuppBank() {
        if (bankLoading) return;
        bankLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(map, this, InterFaceConst.BANK_SUPPORT, new FastCallback<BankTypeBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                bankLoading = false;
                disLoadingDialog();
                ErrorHelper.getMessage(i, e.getMessage(), AddCardActivity.this);
            }

            @Override
            public void onResponse(BankTypeBean bankTypeBean, int i) {
                bankLoading = false;
                disLoadingDialog();
                if (bankTypeBean != null) {
                    if (bankTypeBean.code == 0) {
                        // addAll appends; since a fetch only starts when the list is empty and
                        // bankLoading blocks overlap, the list is not filled twice.
                        shopTypeOptions1.addAll(bankTypeBean.data);
                        showShopTypeDialog();
                    }
                }
            }
        });
    }

    private void showShopTypeDialog() {
        // The list is passed again on every show, so the picker reflects whatever shopTypeOptions1
        // holds at that moment.
        shopTypeOptions.setPicker(shopTypeOptions1);//一级选择器
        shopTypeOptions.show();
    }
}
