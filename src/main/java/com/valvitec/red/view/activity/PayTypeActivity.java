/*
 * Lets the user pick one of three payment options for an order, submits the order, then requests
 * payment for the returned order id. onCreate takes the amount and order kind from the intent
 * extras. initUi preselects option "2". Every onResume re-queries credit status, and its fields
 * and btn_type decide whether option "1" can be confirmed and where its title button leads. On
 * confirm, jump_pay_type picks scanSubmitOrder ("1"), submitOrder ("0") or startDiretcOrder (any
 * other value); each calls startwx_pay on code "0", which opens either a web payment page or the
 * success screen.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valvitec.red.R;
import com.valvitec.red.bean.AddressBean;
import com.valvitec.red.bean.CreditBean;
import com.valvitec.red.bean.DirectSubmitOrderBean;
import com.valvitec.red.bean.HyPayBean;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.bean.ProductBean;
import com.valvitec.red.bean.ScanSubmitOrderBean;
import com.valvitec.red.bean.SubmitOrderBean;
import com.valvitec.red.http.ErrorHelper;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.utils.DDToast;
import com.valvitec.red.utils.DataConversion;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.utils.StringTextUtils;
import com.valvitec.red.view.activity.credit.CreditResultsActivity;
import com.valvitec.red.view.activity.face.FaceLivenessExpActivity;
import com.valvitec.red.view.activity.paymanger.PayActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PayTypeActivity extends BaseActivity {

    private String product_id = "";
    private String product_num = "";
    private String product_fee = "";
    private String shop_id = "";

    /**
     * Selected option sent as pay_type: "1", "2" or "3". initUi starts it at "2", and only the row
     * clicks change it afterwards.
     */
    private String pay_type = "";
    /**
     * Order kind from the extras: "0" is a product order with a product list, "1" a scan order,
     * and any other value a direct order. It is also forwarded to PayInterfaceActivity.
     */
    private String jump_pay_type = "";

    @BindView(R.id.activity_pay_type_one_rl)
    RelativeLayout oneRl;
    @BindView(R.id.activity_pay_type_one_content_btn)
    ImageView activityPayTypeOneContentBtn;
    @BindView(R.id.activity_pay_type_one_hint)
    TextView activityPayTypeOneHint;
    @BindView(R.id.activity_pay_type_one_title_type)
    TextView activityPayTypeOneTitleType;
    @BindView(R.id.activity_pay_type_one_content_money)
    TextView activityPayTypeOneContentMoney;
    @BindView(R.id.activity_pay_type_two_rl)
    RelativeLayout twoRl;
    @BindView(R.id.activity_pay_type_two_content_btn)
    ImageView activityPayTypeTwoContentBtn;
    @BindView(R.id.activity_pay_type_two_hint)
    TextView activityPayTypeTwoHint;
    @BindView(R.id.activity_pay_type_two_content_number)
    TextView activityPayTypeTwoContentNumber;
    @BindView(R.id.activity_pay_type_three_rl)
    RelativeLayout threeRl;
    @BindView(R.id.activity_pay_type_three_content_btn)
    ImageView activityPayTypeThreeContentBtn;
    @BindView(R.id.activity_pay_type_three_content_money)
    TextView activityPayTypeThreeContentMoney;
    @BindView(R.id.activity_pay_type_three_content_money1)
    TextView activityPayTypeThreeContentMoney1;
    @BindView(R.id.pay_type_sure_pay_btn)
    TextView payTypeSurePayBtn;

    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Holds the single product of a "0" order, built in onCreate. submitOrder sends it as a JSON
     * string, and other order kinds leave it empty.
     */
    List<ProductBean> productBeanList=new ArrayList<>();
    /**
     * Full order amount as a formatted string. onCreate computes it for "0" orders and copies it
     * from the extras otherwise.
     */
    private String order_fee;
    /**
     * Amount actually submitted: "0.00" when option "1" is confirmed, otherwise order_fee.
     * startwx_pay reuses it for the success screen.
     */
    private String neworder_fee="";

    /**
     * Credit fields are filled only by a successful getStatus. greyListInd stays empty until then,
     * which keeps option "1" from enabling the confirm button.
     */
    private double wzCanUseLimtAmt = 0;
    private String greyListInd = "";
    private String amtStas = "";
    private String credit_flag;
    private String open_flag;
    /**
     * Action of the option-one title button, set by getStatus: "1" opens the web credit page, "2"
     * CreditResultsActivity and "3" PayActivity, while "0" and "4" do nothing.
     */
    private String btn_type = "0";
    /**
     * Read from "order_type"; Bundle.getInt gives 0 when the key is absent. Only the value 2 makes
     * onCreate load an address and submitOrder send it.
     */
    private int sendType=0;

    private AddressBean addressBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        jump_pay_type = bundle.getString("jump_pay_type", "");

        product_fee = bundle.getString("product_fee", "");

        shop_id = bundle.getString("shop_id", "");

        if (jump_pay_type.equals("0")) {
            product_id = bundle.getString("product_id", "");
            product_num = bundle.getString("product_num", "");

            productBeanList.add(new ProductBean(product_id,product_num,""));

            // Unit price times quantity: quantity "2" and price "15.5" give 31.0 before
            // FormatUtils.format. A non-numeric quantity or price throws NumberFormatException
            // here.
            Integer dou_num=Integer.valueOf(product_num);
            Double dou_fee=Double.valueOf(product_fee);
            Double temp=dou_num*dou_fee;
            order_fee =FormatUtils.format(String.valueOf(temp));
        } else {
            order_fee = bundle.getString("order_fee", "");
        }

        sendType=bundle.getInt("order_type");
        if (sendType==2){
            addressBean= (AddressBean) bundle.getSerializable("receive_address");
        }

        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        activityPayTypeTwoContentNumber.setText("12");
        //设置 小数点大小
        SpannableString ss = StringTextUtils.changeTVsize(FormatUtils.format(order_fee));
        activityPayTypeThreeContentMoney.setText(ss);

        activityPayTypeOneHint.setText("最后一期付款日："+DataConversion.getCleanMonthTen());
        activityPayTypeTwoHint.setText("本笔交易返利至："+DataConversion.getCleanMonthTen());
        titleText.setText(getResources().getString(R.string.select_pay_type_title_tvs));
        // Option "2" is preselected and enabled on entry. clearLayout first resets all three rows
        // so only this one shows as selected.
        pay_type="2";
        clearLayout();
        payTypeSurePayBtn.setEnabled(true);
        twoRl.setBackgroundResource(R.drawable.btn_bg_color_13);
        activityPayTypeTwoContentBtn.setImageResource(R.mipmap.icon_pay_selected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the certification, credit or wallet screens
        // reloads the credit status and the title button's label and action.
        showLoading();
        getStatus();
    }

    @OnClick({R.id.activity_pay_type_one_rl, R.id.activity_pay_type_one_title_type, R.id.activity_pay_type_three_rl, R.id.activity_pay_type_two_rl, R.id.back_layout, R.id.pay_type_sure_pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_pay_type_one_rl:
                try {
                    pay_type = "1";
                    clearLayout();
                    oneRl.setBackgroundResource(R.drawable.btn_bg_color_13);
                    activityPayTypeOneContentBtn.setImageResource(R.mipmap.icon_pay_selected);

                    // The credit option covers nine tenths of order_fee. For "100.00", dd is 90.0,
                    // and confirm enables only if the limit is at least 90.0. For "11.00", dd is
                    // 9.9, so the under-10 hint appears and confirm is disabled.
                    double dd = Double.parseDouble(order_fee) / 10 * 9;
                    // An empty greyListInd means no status has arrived yet, so confirm is
                    // disabled. amtStas "2" or "5" blocks it as well, the same cases getStatus
                    // marks unusable.
                    if (!TextUtils.isEmpty(greyListInd) && greyListInd.equals("NO") && !amtStas.equals("2") && !amtStas.equals("5")) {
                        if (credit_flag.equals("1") && open_flag.equals("1")) {
                            if (wzCanUseLimtAmt >= dd) {
                                if (dd >= 10) {
                                    payTypeSurePayBtn.setEnabled(true);
                                } else {
                                    activityPayTypeOneHint.setText("当前分期金额小于10元，不可使用");
                                    payTypeSurePayBtn.setEnabled(false);
                                }
                            } else {
                                activityPayTypeOneHint.setText("额度不足，本次消费不可使用");
                                payTypeSurePayBtn.setEnabled(false);
                            }
                        } else {
                            payTypeSurePayBtn.setEnabled(false);
                        }
                    } else {
                        payTypeSurePayBtn.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.activity_pay_type_one_title_type:
                String auth_flag = DDApplication.getInstance().getUser_2().getAuth_flag();
                // Users with auth_flag "0" go to certification whatever btn_type is. Otherwise
                // btn_type from getStatus picks the target screen.
                if (!TextUtils.isEmpty(auth_flag) && auth_flag.equals("0")) {
                    showActivity(this, CertificationActivity.class);
                } else {
                    if (btn_type.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("home_url", InterFaceConst.CREDIT_H5);
                        showActivity(PayTypeActivity.this, BankWebActivity.class, bundle);
                    } else if (btn_type.equals("2")) {
                        //校验账户情况
                        showActivity(PayTypeActivity.this, CreditResultsActivity.class);
                    } else if (btn_type.equals("3")) {
                        //查看额度 我的钱包
                        showActivity(PayTypeActivity.this, PayActivity.class);
                    }
                }
                break;
            case R.id.activity_pay_type_three_rl:
                pay_type = "3";
                clearLayout();
                threeRl.setBackgroundResource(R.drawable.btn_bg_color_13);
                activityPayTypeThreeContentBtn.setImageResource(R.mipmap.icon_pay_selected);

                payTypeSurePayBtn.setEnabled(true);
                break;
            case R.id.activity_pay_type_two_rl:
                pay_type = "2";
                clearLayout();
                twoRl.setBackgroundResource(R.drawable.btn_bg_color_13);
                activityPayTypeTwoContentBtn.setImageResource(R.mipmap.icon_pay_selected);
                payTypeSurePayBtn.setEnabled(true);
                break;
            case R.id.back_layout:
                exit();
                break;
            case R.id.pay_type_sure_pay_btn:
                // Option "2" is blocked for auth_flag "0" or "1": those open certification or face
                // liveness and return without submitting. An empty or other flag lets the order
                // through.
                if (pay_type.equals("2")) {
                    String auth_flag1 = DDApplication.getInstance().getUser_2().getAuth_flag();
                    if (!TextUtils.isEmpty(auth_flag1)) {
                        if (auth_flag1.equals("0")) {
                            showActivity(this, CertificationActivity.class);
                            return;
                        } else if (auth_flag1.equals("1")) {
                            showActivity(PayTypeActivity.this, FaceLivenessExpActivity.class);
                            return;
                        }
                    }
                }

                // With the credit option nothing is charged now, so the order carries "0.00". The
                // other options send the full order_fee.
                if (pay_type.equals("1")) {
                    neworder_fee = "0.00";
                } else {
                    neworder_fee = order_fee;
                }
                // The submit callbacks or startwx_pay's callback dismiss this dialog.
                showLoading("生成订单中");
                if (jump_pay_type.equals("1")) {
                    scanSubmitOrder(neworder_fee);
                } else if (jump_pay_type.equals("0")) {
                    submitOrder(neworder_fee);
                } else {
                    startDiretcOrder(neworder_fee);
                }
                break;
        }
    }

    /**
     * Resets all three rows to the unselected background and icon. Each selection calls this
     * before highlighting its own row.
     */
    private void clearLayout() {
        oneRl.setBackgroundResource(R.drawable.btn_bg_color_12);
        activityPayTypeOneContentBtn.setImageResource(R.mipmap.icon_pay_unselected);
        twoRl.setBackgroundResource(R.drawable.btn_bg_color_12);
        activityPayTypeTwoContentBtn.setImageResource(R.mipmap.icon_pay_unselected);
        threeRl.setBackgroundResource(R.drawable.btn_bg_color_12);
        activityPayTypeThreeContentBtn.setImageResource(R.mipmap.icon_pay_unselected);
    }

    /**
     * 提交商品订单。
     */
    private void submitOrder(final String fee) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("pay_type", pay_type);
        params.put("order_fee", FormatUtils.format(fee));

        Gson gson = new Gson();
        // The product list goes out as one JSON string field, not as separate parameters.
        String json = gson.toJson(productBeanList);
        params.put("products", json);

        params.put("send_type",sendType);

        if (sendType==2){
            // Only delivery orders (sendType 2) carry the address and recipient read from
            // receive_address in onCreate.
            params.put("address",addressBean.getAllAddress());
            params.put("receive_user",addressBean.getReceive_user());
            params.put("receive_mobile",addressBean.getReceive_mobile());
        }

        HttpRequestUtils.getInstance()
                .request(params, PayTypeActivity.this, InterFaceConst.SUBMIT_ORDER, new FastCallback<SubmitOrderBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity.this);
                        disLoadingDialog();
                    }

                    @Override
                    public void onResponse(SubmitOrderBean orderBean, int id) {
                        // The dialog is dismissed before startwx_pay runs, so in this flow the
                        // payment request shows no loading indicator.
                        disLoadingDialog();
                        if (orderBean != null) {
                            if (orderBean.getCode().equals("0")) {
                                //第二步，支付接口
                                startwx_pay(orderBean.getData().getOrder_id());
                            } else {
                                disLoadingDialog();
                                DDToast.makeText(PayTypeActivity.this, orderBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 查询授信状态并刷新分期支付入口。
     */
    private void getStatus() {
        HashMap<String, Object> map = new HashMap<>();
        String url = InterFaceConst.CREDIT_STATUS;
        HttpRequestUtils.getInstance().request(map, this, url, new FastCallback<CreditBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity.this);
                disLoadingDialog();
                // After a failed status query the title button has no action. The other credit
                // fields keep their earlier values.
                btn_type = "0";
            }

            @Override
            public void onResponse(CreditBean response, int id) {
                disLoadingDialog();
                if (response != null) {
                    try {
                        if (response.getCode().equals("0")) {
                            credit_flag = response.getData().getCredit_flag();
                            open_flag = response.getData().getOpen_flag();
                            wzCanUseLimtAmt = response.getData().getWzCanUseLimtAmt();

                            greyListInd = response.getData().getGreyListInd();
                            amtStas = response.getData().getAmtStas();


                            // Resets the option-one hint, replacing any under-10 or
                            // insufficient-limit message from an earlier selection.
                            activityPayTypeOneHint.setText("最后一期付款日:" + DataConversion.getCleanMonthTen());

                            // The checks run in order: grey list, then amtStas "2"/"5", then no
                            // credit (credit_flag "0"), then account opened or not. The first
                            // match sets the label and btn_type.
                            if (!response.getData().getGreyListInd().equals("NO")) {
                                activityPayTypeOneTitleType.setEnabled(false);
                                activityPayTypeOneTitleType.setText("不可使用");
                                btn_type = "4";
                            } else if (response.getData().getAmtStas().equals("2") || response.getData().getAmtStas().equals("5")) {
                                activityPayTypeOneTitleType.setEnabled(false);
                                activityPayTypeOneTitleType.setText("不可使用");
                                btn_type = "4";
                            } else if (credit_flag.equals("0")) {
                                // With no next application time the user may apply now. Otherwise
                                // the label shows the next allowed date and the button is
                                // disabled.
                                if (TextUtils.isEmpty(response.getData().getCredit_next_time())) {
                                    activityPayTypeOneTitleType.setEnabled(true);
                                    activityPayTypeOneTitleType.setText("立即申请");
                                    btn_type = "1";
                                } else {
                                    activityPayTypeOneTitleType.setEnabled(false);
                                    activityPayTypeOneTitleType.setText("下次申请 " + DataConversion.dateChange(response.getData().getCredit_next_time()));
                                    btn_type = "0";
                                }
                            } else {
                                if (open_flag.equals("1")) {
                                    //查看额度
                                    activityPayTypeOneTitleType.setEnabled(true);
                                    activityPayTypeOneTitleType.setText("查看额度");
                                    btn_type = "3";
                                } else {
                                    //立即开户
                                    activityPayTypeOneTitleType.setEnabled(true);
                                    activityPayTypeOneTitleType.setText("立即开户");
                                    btn_type = "2";
                                }
                            }
                        } else {
                            DDToast.makeText(PayTypeActivity.this, response.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 提交扫码订单。
     */
    private void scanSubmitOrder(final String fee) {
        // Scan orders send only the shop, pay type and amount, with no product list or address.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("pay_type", pay_type);
        params.put("order_fee", FormatUtils.format(fee));

        HttpRequestUtils.getInstance()
                .request(params, PayTypeActivity.this, InterFaceConst.SCAN_SUBMIT_ORDER, new FastCallback<ScanSubmitOrderBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity.this);
                        disLoadingDialog();
                    }

                    @Override
                    public void onResponse(ScanSubmitOrderBean bean, int id) {
                        // On code "0" the dialog stays up until startwx_pay's callback dismisses
                        // it.
                        if (bean != null) {
                            if (bean.getCode().equals("0")) {
                                //第二步，支付接口
                                startwx_pay(bean.getData().getOrder_id());
                            } else {
                                disLoadingDialog();
                                DDToast.makeText(PayTypeActivity.this, bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 提交直接付款订单。
     */
    private void startDiretcOrder(final String fee) {
        // Sends the same fields as scanSubmitOrder to the direct-order endpoint. It is used for
        // any jump_pay_type other than "0" or "1".
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("pay_type", pay_type);
        params.put("order_fee", FormatUtils.format(fee));

        HttpRequestUtils.getInstance()
                .request(params, PayTypeActivity.this, InterFaceConst.ORDER_SUBMIT_DIRECT, new FastCallback<DirectSubmitOrderBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity.this);
                        disLoadingDialog();
                    }

                    @Override
                    public void onResponse(DirectSubmitOrderBean bean, int id) {
                        // In this flow a null bean also dismisses the dialog. On code "0" the
                        // dialog stays up for startwx_pay.
                        if (bean != null) {
                            if (bean.getCode().equals("0")) {
                                //第二步，支付接口
                                startwx_pay(bean.getData().getOrder_id());
                            } else {
                                disLoadingDialog();
                                DDToast.makeText(PayTypeActivity.this, bean.getMsg());
                            }
                        } else {
                            disLoadingDialog();
                        }
                    }
                });
    }


    /**
     * 第二步，支付接口
     */
    public void startwx_pay(final String order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        HttpRequestUtils.getInstance()
                .request(params, PayTypeActivity.this, InterFaceConst.HY_PAY, new FastCallback<HyPayBean>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        disLoadingDialog();
                        ErrorHelper.getMessage(id, e.getMessage(), PayTypeActivity.this);
                    }

                    @Override
                    public void onResponse(HyPayBean bean, int id) {
                        disLoadingDialog();
                        // A null bean or a non-"0" code dismisses the loading dialog and shows
                        // the server message, or a general failure message if there is none.
                        if (bean != null && bean.getCode().equals("0")) {
                            //  获得了url
                            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getRedirectUrl())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("home_url", bean.getData().getRedirectUrl());
                                bundle.putString("order_id", order_id);
                                bundle.putString("jump_pay_type", jump_pay_type);
                                showActivity(PayTypeActivity.this, PayInterfaceActivity.class, bundle);
                            } else {
                                PayInterFaceBean.DataBean dataBean = new PayInterFaceBean.DataBean();
                                dataBean.setPay_type(pay_type);
                                // The success screen shows the submitted amount, so the credit
                                // option displays "0.00" rather than order_fee.
                                dataBean.setPay_fee(FormatUtils.format(neworder_fee));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", dataBean);

                                PayTypeActivity.this.showActivity(PayTypeActivity.this, PaySuccessActivity.class, bundle);
                            }
                        } else {
                            DDToast.makeText(PayTypeActivity.this, bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "支付失败");
                        }
                    }
                });
    }

}
