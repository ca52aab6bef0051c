/*
 * Shows district-level and county-level trades from a partner detail passed in the launching
 * intent under "partner_exam". It prints each list's size in a label and fills one two-column grid
 * per list, each through its own ZhuliClassTypeAdapter. The only handled click is the back button,
 * which closes the screen.
 */
package com.valvitec.red.view.activity.paratner;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitec.red.R;
import com.valvitec.red.adapter.ZhuliClassTypeAdapter;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.view.base.BaseActivity;
import com.valvitec.red.widget.SpaceItemDecoration;

public class ZhuliClassTypeActivity extends BaseActivity {
    @BindView(R.id.title_text)//标题
            TextView titleText;
    @BindView(R.id.tv_qu_num)//区数量
            TextView tv_qu_num;
    @BindView(R.id.tv_xian_num)//县数量
            TextView tv_xian_num;
    @BindView(R.id.qu_recycler)//区代理行业列表
            RecyclerView qu_recycler;
    @BindView(R.id.xian_recycler)//县代理行业列表
            RecyclerView xian_recycler;
    private ZhuliClassTypeAdapter quAdapter;
    private ZhuliClassTypeAdapter xianAdapter;

    private PartnerDetailBean.DataBean partnerDetailBean;//合伙人考试参数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuli_class_type);
        ButterKnife.bind(this);
        initUi();
    }

    @Override
    public void initUi() {
        super.initUi();
        titleText.setText("您的代理行业");
        // The lines below read this bean without a null check, so the launching intent must always
        // carry a PartnerDetailBean.DataBean under this key.
        partnerDetailBean = (PartnerDetailBean.DataBean) getIntent().getSerializableExtra("partner_exam");
        // A null list counts as zero: a city_trade with three entries shows the label followed by
        // 3, and a null one shows the label followed by 0.
        tv_qu_num.setText("区代理行业"+(partnerDetailBean.city_trade == null?0:partnerDetailBean.city_trade.size()));
        tv_xian_num.setText("县代理行业"+(partnerDetailBean.town_trade == null?0:partnerDetailBean.town_trade.size()));

        // Two columns with a spacing decoration of 2 and 2. The county grid below is set up the
        // same way but with a separate adapter instance, so the two lists stay independent.
        qu_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        qu_recycler.addItemDecoration(new SpaceItemDecoration(2, 2));
        quAdapter = new ZhuliClassTypeAdapter(this);
        qu_recycler.setAdapter(quAdapter);
        // The raw list is handed over as is; the count label above is the only place a null list
        // is replaced by zero.
        quAdapter.setList(partnerDetailBean.city_trade);

        xian_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        xian_recycler.addItemDecoration(new SpaceItemDecoration(2, 2));
        xianAdapter = new ZhuliClassTypeAdapter(this);
        xian_recycler.setAdapter(xianAdapter);
        xianAdapter.setList(partnerDetailBean.town_trade);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Only back_layout is bound to this method, so it is the only case handled.
        switch (view.getId()) {
            case R.id.back_layout:
                exit();
                break;
        }
    }
}
