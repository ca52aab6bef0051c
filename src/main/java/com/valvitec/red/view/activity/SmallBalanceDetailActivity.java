/*
 * Shows the details of one withdrawal or payout record passed in through the launching Intent: a
 * PocketWithDrawBean under key "data" and an int under key "type". onCreate binds the views, reads
 * both extras and calls initUi. initUi sets the title, lets initStatus pick the status icon and
 * text, then fills in the amounts, the destination and the record number. The value of type picks
 * between two readings of the same bean: type 1 reads fee and order_no and uses status codes "0"
 * to "2", while any other value reads the total and service fees and the withdrawal code and uses
 * status codes "1" to "3".
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.PocketWithDrawBean;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.BaseActivity;

/**
 * description:提现详情
 */

public class SmallBalanceDetailActivity extends BaseActivity {


    @BindView(R.id.small_balance_detail_sub_img)
    ImageView smallBalanceDetailSubImg;
    @BindView(R.id.small_balance_detail_sub_title)
    TextView smallBalanceDetailSubTitle;
    @BindView(R.id.small_balance_detail_sub_date)
    TextView smallBalanceDetailSubDate;
    @BindView(R.id.small_balance_detail_account_img)
    ImageView smallBalanceDetailAccountImg;
    @BindView(R.id.small_balance_detail_account_title)
    TextView smallBalanceDetailAccountTitle;
    @BindView(R.id.small_balance_detail_account_date)
    TextView smallBalanceDetailAccountDate;
    @BindView(R.id.small_balance_detail_get_money)
    TextView smallBalanceDetailGetMoney;
    @BindView(R.id.small_balance_detail_get_money_rl)
    RelativeLayout smallBalanceDetailGetMoneyRl;
    @BindView(R.id.small_balance_detail_service_money)
    TextView smallBalanceDetailServiceMoney;
    @BindView(R.id.small_balance_detail_service_money_rl)
    RelativeLayout smallBalanceDetailServiceMoneyRl;
    @BindView(R.id.small_balance_detail_card_tv)
    TextView smallBalanceDetailCardTv;
    @BindView(R.id.small_balance_detail_card)
    TextView smallBalanceDetailCard;
    @BindView(R.id.small_balance_detail_card_rl)
    RelativeLayout smallBalanceDetailCardRl;
    @BindView(R.id.small_balance_detail_number)
    TextView smallBalanceDetailNumber;
    @BindView(R.id.small_balance_detail_number_rl)
    RelativeLayout smallBalanceDetailNumberRl;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Record to display; it is set once in onCreate from the "data" extra and then read by initUi
     * and initStatus.
     */
    private PocketWithDrawBean dataBean;
    /**
     * Record kind from the "type" extra; Bundle.getInt returns 0 when the key is absent, so a
     * missing extra takes the non-1 branches.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_balance_detail);
        ButterKnife.bind(this);
        // Any exception while reading extras or filling views is printed, for example getExtras()
        // returning null or a null record, and the screen stays with its layout defaults instead
        // of crashing.
        try {
            ButterKnife.bind(this);
            Bundle bundle = getIntent().getExtras();
            dataBean = (PocketWithDrawBean) bundle.getSerializable("data");
            type = bundle.getInt("type");

            initUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText(getResources().getText(R.string.small_balance_detail_title_tvs));

        // Status views are filled before the amounts; initStatus reads the same type and dataBean,
        // so both fields must already be set.
        initStatus();

        smallBalanceDetailSubDate.setText(dataBean.getCreate_time());
        if (type == 1) {
            // For type 1 the amount comes from the public fee field passed through
            // FormatUtils.format, and the destination is the fixed 零钱 label.
            smallBalanceDetailGetMoney.setText(FormatUtils.format(dataBean.fee));
            smallBalanceDetailCard.setText("零钱");
            smallBalanceDetailNumber.setText(dataBean.order_no);
        } else {
            smallBalanceDetailGetMoney.setText(dataBean.getTotal_fee());
            smallBalanceDetailServiceMoney.setText(dataBean.getService_fee());
            // wallet_type 1 or 2 shows the 零钱 label; any other value shows the bank name with the
            // tail of the account number.
            if (dataBean.wallet_type == 1 || dataBean.wallet_type == 2) {
                smallBalanceDetailCard.setText("零钱");
            } else {
                smallBalanceDetailCard.setText(dataBean.getUser_account_number());
                // An account number shorter than four characters is shown whole. Example:
                // "abcd1234" gives "1234", shown as the bank name
                // followed by "(1234)".
                String number0 = dataBean.getUser_account_number().substring(Math.max(0, dataBean.getUser_account_number().length() - 4), dataBean.getUser_account_number().length());
                smallBalanceDetailCard.setText(dataBean.getUser_bank_name() + "(" + number0 + ")");
            }
            // Records other than type 1 show the withdrawal code in the place where type 1 shows
            // order_no.
            smallBalanceDetailNumber.setText(dataBean.getWithdrawal_code());
        }
    }

    /**
     * Maps the record status to the account-step icon, its title and the line below it. A status
     * that matches no case leaves these views as the layout defines them.
     */
    private void initStatus() {
        if (type == 1) {
            // In type 1 a null status is handled like status "1": lit icon, success title and the
            // completion time shown.
            if (dataBean.getStatus() == null) {
                smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_light));
                smallBalanceDetailAccountTitle.setText("到账成功");
                smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                smallBalanceDetailAccountDate.setText(dataBean.getComplete_time());
                return;
            }
            switch (dataBean.getStatus()) {
                // Status "0" shows the in-progress icon and hides the line below the title.
                case "0":
                    smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_placing));
                    smallBalanceDetailAccountTitle.setText("到账成功");
                    smallBalanceDetailAccountDate.setVisibility(View.GONE);
                    break;
                case "1":
                    smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_light));
                    smallBalanceDetailAccountTitle.setText("到账成功");
                    smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                    smallBalanceDetailAccountDate.setText(dataBean.getComplete_time());
                    break;
                case "2":
                    smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_fail));
                    // On failure the line below the title holds the reason text instead of a time.
                    smallBalanceDetailAccountTitle.setText("到账失败");
                    smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                    smallBalanceDetailAccountDate.setText(dataBean.getReason());
                    break;
            }
        } else {
            // String.valueOf turns a null status into "null", which matches no case, so here a
            // null status leaves the views untouched instead of throwing.
            switch (String.valueOf(dataBean.getStatus())) {
                case "1":
                    smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_placing));
                    smallBalanceDetailAccountTitle.setText("到账成功");
                    smallBalanceDetailAccountDate.setVisibility(View.GONE);
                    break;
                case "2":
                    smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_fail));
                    smallBalanceDetailAccountTitle.setText("到账失败");
                    smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                    smallBalanceDetailAccountDate.setText(dataBean.getReason());
                    break;
                // In this branch "3" is the completed state, where type 1 uses "1".
                case "3":
                    smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_light));
                    smallBalanceDetailAccountTitle.setText("到账成功");
                    smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                    smallBalanceDetailAccountDate.setText(dataBean.getComplete_time());
                    break;
            }
        }
    }


    @OnClick({R.id.back_layout})
    public void onViewClicked(View view) {
        // Only the back layout is wired through @OnClick, so this switch has a single case.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
