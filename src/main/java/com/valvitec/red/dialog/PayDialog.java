/*
 * Shows a bottom-sheet dialog for choosing how to pay an order's down payment, then reports the
 * chosen payment code to a listener. The constructor stores the order data, sizes the window and
 * binds the views in initSize, then initView picks a default option and starts up to two network
 * lookups. Those lookups' callbacks fill in the card label and the wallet balance, and may enable
 * the confirm button. Clicks and callbacks share payType, bankInfo, balanceMoney and isBankChosen,
 * and confirm is enabled only once the selected option can be paid. Confirming passes payType to
 * OnPayChooiceListener and closes the dialog.
 */
package com.valvitec.red.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.NewBankListBean;
import com.valvitec.red.bean.WalletInfoBean;
import com.valvitec.red.http.HttpRequestUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.BigDecimalUtils;
import com.valvitec.red.view.activity.BankCardListActivity;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.view.base.DDApplication;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayDialog extends Dialog{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cl_weizhi_pay)
    ConstraintLayout cl_weizhi_pay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout ll_ali_pay;
    @BindView(R.id.ll_pocket_pay)
    LinearLayout ll_pocket_pay;
    @BindView(R.id.iv_weizhi_select)
    ImageView iv_weizhi_select;
    @BindView(R.id.iv_ali_select)
    ImageView iv_ali_select;
    @BindView(R.id.iv_pocket_select)
    ImageView iv_pocket_select;
    @BindView(R.id.tv_weizhi_bank)
    TextView tv_weizhi_bank;
    @BindView(R.id.tv_pay_pocket_money)
    TextView tv_pay_pocket_money;
    @BindView(R.id.tv_pocket_tip)
    TextView tv_pocket_tip;
    @BindView(R.id.sure_pay)
    TextView sure_pay;
    @BindView(R.id.ll_more_pay_type)
    LinearLayout ll_more_pay_type;
    @BindView(R.id.tv_open_more_txt)
    TextView tv_open_more_txt;
    @BindView(R.id.iv_open_more)
    ImageView iv_open_more;
    /**
     * Starts as "1", which matches no option. initView replaces it unless all three options are
     * hidden; in that case nothing is highlighted and confirm stays disabled.
     */
    private String payType = "1";//7支付宝 8钱包 9唯付
    private BaseActivity activity;
    /**
     * Whether the extra-options panel ll_more_pay_type is expanded; each click on ll_open_more_pay
     * flips it.
     */
    private boolean isShowMorePay;
    private int oldPayType;//1代表首付10 其余代表首付25
    /**
     * The three isSuper flags decide which options are shown and which one is picked by default.
     */
    private boolean isSuperWeizhiPay;
    private boolean isSuperAliPay;
    private boolean isSuperPocket;
    /**
     * Wallet balance as a decimal string; a successful WALLET_INFO response replaces it.
     */
    private String balanceMoney;
    /**
     * Full order amount as a decimal string; the amount due is this divided by 10 or by 4,
     * depending on oldPayType.
     */
    private String orderFeeMoney;
    private NewBankListBean.DataBean bankInfo;//银行卡信息
    /**
     * Set by updateBankInfo so that a later card-list response does not overwrite the card the
     * user picked.
     */
    private boolean isBankChosen;
    private OnPayChooiceListener listener;
    /**
     * context must be a BaseActivity, because it is cast, and orderFeeMoney must parse as a
     * number, or initView throws. initSize must run before initView because it binds the view
     * fields that initView uses.
     */
    public PayDialog(@NonNull Context context, int payType, boolean isSuperWeizhiPay,
                     boolean isSuperAliPay, boolean isSuperPocket, String balance, String orderFeeMoney, NewBankListBean.DataBean bankInfo) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_select_pay);
        activity = (BaseActivity) context;
        this.oldPayType = payType;
        this.isSuperWeizhiPay = isSuperWeizhiPay;
        this.isSuperAliPay = isSuperAliPay;
        this.isSuperPocket = isSuperPocket;
        this.balanceMoney = balance;
        this.orderFeeMoney = orderFeeMoney;
        this.bankInfo = bankInfo;
        initSize(context);
        initView();
    }

    /**
     * With no listener set, confirming only closes the dialog.
     */
    public void setPayCallback(OnPayChooiceListener listener){
        this.listener = listener;
    }

    /**
     * Inflates dialog_select_pay, binds the fields to that copy and makes it the window content,
     * so the fields point at the views on screen.
     */
    private void initSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_select_pay, null);
        ButterKnife.bind(this, inflate);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full screen width and 1.07 times that as height; for example, 1080 px wide gives 1155 px
        // tall.
        attributes.height = (int) (width * 1.07);
        attributes.width = width;
        // Back presses and outside touches cannot close the dialog; only fl_close or confirm
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(attributes);
        getWindow().setContentView(inflate);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        );
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        );
        getWindow().setGravity(Gravity.BOTTOM);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnimation);
    }

    private void initView() {
        tv_title.setText(oldPayType == 1 ?"首付10% 选择支付方式":"首付25% 选择支付方式");
        cl_weizhi_pay.setVisibility(isSuperWeizhiPay?View.VISIBLE:View.GONE);
        ll_pocket_pay.setVisibility(isSuperPocket?View.VISIBLE:View.GONE);
        ll_ali_pay.setVisibility(isSuperAliPay?View.VISIBLE:View.GONE);
        if(bankInfo == null){
            tv_weizhi_bank.setText("添加银行卡支付");
        }else{
            tv_weizhi_bank.setText(bankInfo.getBank_name()+"("+bankInfo.getLast_code()+")");
        }
        // Amount due: an orderFeeMoney of 300 gives 30 when oldPayType is 1 and 75 otherwise.
        double payMoney = oldPayType == 1 ? Double.parseDouble(orderFeeMoney)/10.0:Double.parseDouble(orderFeeMoney)/4.0;
        sure_pay.setText("确认支付 ¥"+ BigDecimalUtils.format(payMoney,2));
        // Stays disabled until the default option is known to be payable. 9 and 8 wait for
        // getBankList or getPocketInfo to enable it; 7 needs no check.
        sure_pay.setEnabled(false);
        if(isSuperWeizhiPay){//默认唯付支付首付
            payType = "9";
        }else{
            if(isSuperPocket){//默认钱包
                payType = "8";
            }else{
                if(isSuperAliPay){//默认支付宝
                    payType = "7";
                    sure_pay.setEnabled(true);
                }
            }
        }
        setSelectLayout();
        // Lookups start only for options that are shown.
        if(isSuperWeizhiPay){
            getBankList();
        }
        if(isSuperPocket){
            getPocketInfo();
        }
    }

    /**
     * Highlights the row, tick icon and text color matching payType. Any other code leaves every
     * row in the normal style.
     */
    private void setSelectLayout(){
        cl_weizhi_pay.setBackgroundResource(payType.equals("9")?R.drawable.shape_pay_type_select_bg:R.drawable.shape_pay_type_norml_bg);
        ll_ali_pay.setBackgroundResource(payType.equals("7")?R.drawable.shape_pay_type_select_bg:R.drawable.shape_pay_type_norml_bg);
        ll_pocket_pay.setBackgroundResource(payType.equals("8")?R.drawable.shape_pay_type_select_bg:R.drawable.shape_pay_type_norml_bg);
        iv_weizhi_select.setVisibility(payType.equals("9")?View.VISIBLE:View.GONE);
        iv_ali_select.setVisibility(payType.equals("7")?View.VISIBLE:View.GONE);
        iv_pocket_select.setVisibility(payType.equals("8")?View.VISIBLE:View.GONE);
        tv_weizhi_bank.setTextColor(ContextCompat.getColor(getContext(),payType.equals("9") ? R.color._111111 : R.color._999999));
        tv_pay_pocket_money.setTextColor(ContextCompat.getColor(getContext(),payType.equals("8") ? R.color._111111 : R.color._999999));
    }

    @OnClick({R.id.cl_weizhi_pay,R.id.sure_pay,R.id.ll_ali_pay,R.id.ll_pocket_pay,R.id.ll_open_more_pay,R.id.fl_close,R.id.tv_weizhi_bank})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.cl_weizhi_pay:
                payType = "9";
                setSelectLayout();
                // 9 can be paid only once a card is known.
                sure_pay.setEnabled(bankInfo!=null);
                break;
            case R.id.ll_ali_pay:
                payType = "7";
                setSelectLayout();
                sure_pay.setEnabled(true);
                break;
            case R.id.ll_pocket_pay:
                payType = "8";
                setSelectLayout();
                // Requires the balance to be at least the amount due. balanceMoney is
                // parsed on every click, so it must hold a number.
                sure_pay.setEnabled(isSuperPocket && Double.parseDouble(balanceMoney)>=(Double.parseDouble(orderFeeMoney)/(oldPayType == 1 ? 10.0 : 4.0)));
                break;
            case R.id.ll_open_more_pay:
                isShowMorePay = !isShowMorePay;
                ll_more_pay_type.setVisibility(isShowMorePay?View.VISIBLE:View.GONE);
                tv_open_more_txt.setText(isShowMorePay?"隐藏更多支付方式":"展开更多支付方式");
                iv_open_more.setImageResource(isShowMorePay?R.mipmap.ic_gray_up_arrow:R.mipmap.ic_gray_down_arrow);
                break;
            case R.id.fl_close:
                dismiss();
                break;
            case R.id.sure_pay:
                // payType is 7, 8 or 9 here, because every path that enables confirm first selects
                // one of those.
                if(listener!=null){
                    listener.onPay(payType);
                }
                dismiss();
                break;
            case R.id.tv_weizhi_bank:
                // Opens BankCardListActivity for a result with type 1 and request code 1. Android
                // delivers that result to the host activity, not to this dialog.
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                BaseActivity.showActivityForResult(activity,BankCardListActivity.class,bundle,1);
                break;
        }
    }

    /**
     * dataBean must be non-null. The stored card and its label change, and the confirm button
     * is enabled while 唯付 is selected.
     */
    public void updateBankInfo(NewBankListBean.DataBean dataBean) {
        bankInfo = dataBean;
        isBankChosen = true;
        tv_weizhi_bank.setText(dataBean.getBank_name()+"("+dataBean.getLast_code()+")");
        if(payType.equals("9")){
            sure_pay.setEnabled(true);
        }
    }

    /**
     * Fetches the current user's wallet balance. Errors and non-"0" codes leave the label and the
     * button unchanged. A balance that does not parse is caught after the label has already been
     * set.
     */
    private void getPocketInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(map, getContext(), InterFaceConst.WALLET_INFO, new FastCallback<WalletInfoBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(WalletInfoBean data, int i) {
                if(data == null){
                    return;
                }
                if (data.getCode().equals("0")) {
                    try {
                        balanceMoney = data.getData().getMoney();
                        tv_pay_pocket_money.setText("剩余 ¥"+balanceMoney);

                        double blanceMoney = Double.parseDouble(balanceMoney);
                        double feeMoney = oldPayType == 1 ? Double.parseDouble(orderFeeMoney)/10.0:Double.parseDouble(orderFeeMoney)/4.0;
                        // The tip shows when the balance is short; for example, a balance of 20
                        // against 30 due.
                        tv_pocket_tip.setVisibility(blanceMoney<feeMoney?View.VISIBLE:View.GONE);
                        // Only touches the button while the wallet is the current choice, so this
                        // response cannot enable confirm for another option.
                        if(payType.equals("8")) {
                            sure_pay.setEnabled(blanceMoney>=feeMoney);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the user's cards. Unless the user has already picked one, it takes the first card,
     * or clears the card when the list is missing or empty.
     */
    private void getBankList() {
        Map<String, Object> params = new HashMap();
        params.put("user_id", DDApplication.getInstance().getUser_2().getUser_id());
        HttpRequestUtils.getInstance().request(params, getContext(), InterFaceConst.BANK_LIST_NEW, new FastCallback<NewBankListBean>() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(NewBankListBean response, int i) {
                if (isBankChosen) {
                    // Keep the card the user picked from the card list.
                } else if (response == null || response.getData() == null || response.getData().size() == 0) {
                    bankInfo = null;
                    tv_weizhi_bank.setText("添加银行卡支付");
                } else {
                    bankInfo = response.getData().get(0);
                    tv_weizhi_bank.setText(bankInfo.getBank_name()+"("+bankInfo.getLast_code()+")");
                }
                // Runs even when a card was chosen earlier, so confirm for 9 is enabled once any
                // card is known.
                if(payType.equals("9")){
                    sure_pay.setEnabled(bankInfo!=null);
                }
            }
        });
    }


    /**
     * Receives the code 7, 8 or 9 of the chosen option when confirm is pressed.
     */
    public interface OnPayChooiceListener{
        public void onPay(String payType);
    }
}
