/*
 * Shows the detail of one withdrawal-type wallet row passed in by the list screen, without any
 * network request. initUi reads the row from the "data" extra and fills in the time, the formatted
 * amount and a label chosen by busi_type.
 */
package com.valvitec.red.view.activity.paymanger;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.bean.WalletListBean;
import com.valvitec.red.utils.FormatUtils;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.CircleImageView;

/**
 * 账单详情
 */
public class PocketWithdrawDetailActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_type_image)
    CircleImageView iv_type_image;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Row from the intent; when it is null the views keep their layout defaults.
     */
    private WalletListBean.WalletInfoData walletInfoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_withdraw_detail_view);
        ButterKnife.bind(this);
        initUi();
    }
    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("账单详情");
        // The list screen sends only busi_type 4, 5, 6 and 14 here, which are the cases handled
        // below; any other type leaves tv_type unset.
        walletInfoData = (WalletListBean.WalletInfoData) getIntent().getSerializableExtra("data");
        if (walletInfoData!=null){
            tv_time.setText(walletInfoData.getCreate_time());
            tv_money.setText(FormatUtils.format(walletInfoData.getWallet_fee()));
            //4:推荐好友返利;5:专职合伙人,返利;6:兼职合伙人返利;14:超级返利
            if (walletInfoData.getBusi_type()==4){
                tv_type.setText("推荐好友奖励提现");
            }else if (walletInfoData.getBusi_type()==5){
                tv_type.setText("专职合伙人收益提现");
            }else if (walletInfoData.getBusi_type()==6){
                tv_type.setText("兼职合伙人收益提现");
            }else if (walletInfoData.getBusi_type()==14){
                tv_type.setText("超级返利提现");
                // Only type 14 changes the icon; types 4, 5 and 6 keep the layout's image.
                iv_type_image.setImageResource(R.mipmap.icon_super_rebate_withdrawal);
            }
        }
    }


    @OnClick({
            R.id.back_layout,
    })
    public void onClick(View v) {
        // Only the back button is bound to this handler.
        switch (v.getId()) {
            case R.id.back_layout://返回
                exit();
                break;
        }
    }


}
