/*
 * Shows the details of one partner withdrawal record passed in through the launching Intent.
 * onCreate binds the views and reads the record, then initUi fills in the date, amount and
 * destination and calls initStatus to pick the status icon, title and secondary line. A click on
 * the back button ends the screen through exit().
 */
package com.valvitec.red.view.activity.paratner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.RecomWithdrawBean;
import com.valvitec.red.view.base.BaseActivity;

public class PartnerWithdrawDetailActivity extends BaseActivity
{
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
    @BindView(R.id.small_balance_detail_card)
    TextView smallBalanceDetailCard;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Withdrawal record read from the Intent extra "data" in onCreate; initUi and initStatus both
     * read it, so they must only run after it has been set.
     */
    private RecomWithdrawBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_withdraw_detail_view);
        ButterKnife.bind(this);
        // A missing extras bundle, an extra of the wrong type, or any exception thrown while
        // filling the views ends up in this catch, which only prints the trace; the screen stays
        // open with whatever views were set before the failure.
        try
        {
            dataBean = (RecomWithdrawBean.DataBean) getIntent().getExtras().getSerializable("data");
            initUi();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void initUi()
    {
        super.initUi();
        titleText.setText(getResources().getText(R.string.small_balance_detail_title_tvs));
        initStatus();
        smallBalanceDetailSubDate.setText(dataBean.create_time);
        smallBalanceDetailGetMoney.setText(getResources().getString(R.string.doller) + dataBean.withdraw_fee);
        if (dataBean.type == 2)
        {
            // Shows the bank name followed by the last four card characters: a 16-character
            // card_no gives substring(12, 16). A card_no shorter than four characters makes
            // substring throw, and onCreate's catch handles it.
            int length = dataBean.card_no.length();
            String numbers = dataBean.card_no.substring(length - 4, length);
            smallBalanceDetailCard.setText(dataBean.card_bank + "(" + numbers + ")");
        } else
        {
            // Any type other than 2 shows this fixed label in place of a bank card.
            smallBalanceDetailCard.setText("零钱");
        }
    }

    private void initStatus()
    {
        // Status 0 hides the date row, 1 shows update_time in it and 2 shows the failure reason in
        // it; any other value leaves the image, title and date row as the layout defines them.
        switch (dataBean.status)
        {
            case 0:
                smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_placing));
                smallBalanceDetailAccountTitle.setText("到账成功");
                smallBalanceDetailAccountDate.setVisibility(View.GONE);
                break;
            case 1:
                smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_light));
                smallBalanceDetailAccountTitle.setText("到账成功");
                smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                smallBalanceDetailAccountDate.setText(dataBean.update_time);
                break;
            case 2:
                smallBalanceDetailAccountImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_account_fail));
                smallBalanceDetailAccountTitle.setText("到账失败");
                smallBalanceDetailAccountDate.setVisibility(View.VISIBLE);
                smallBalanceDetailAccountDate.setText(dataBean.reason);
                break;
        }
    }

    @OnClick({R.id.back_layout})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
