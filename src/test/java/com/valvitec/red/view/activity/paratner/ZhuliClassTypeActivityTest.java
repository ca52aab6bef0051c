/*
 * Checks that the trade list screen reads the PartnerDetailBean.DataBean from "partner_exam" and
 * fills two lists from it. The district list is filled from city_trade and the county list stays
 * empty, and each list has a count label.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PartnerDetailBean;
import com.valvitec.red.bean.TradeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The 助力 partner's trades, as RevenueExamActivity opens it ("partner_exam"). */
@RunWith(RobolectricTestRunner.class)
public class ZhuliClassTypeActivityTest {

    /**
     * Only the name is set, since the rows show nothing else.
     */
    private static TradeBean.DataBean trade(String name) {
        TradeBean.DataBean trade = new TradeBean.DataBean();
        trade.setTrade_type_name(name);
        return trade;
    }

    @Test
    public void showsTheDistrictAndCountyTrades() {
        TestUtil.signIn();
        PartnerDetailBean.DataBean partner = new PartnerDetailBean.DataBean();
        // Two city trades and no county trades, so the district label counts 2 and the county
        // label 0.
        partner.city_trade = Arrays.asList(trade("餐饮"), trade("酒店"));
        ZhuliClassTypeActivity activity = Robolectric.buildActivity(ZhuliClassTypeActivity.class,
                new Intent().putExtra("partner_exam", partner)).setup().get();
        assertEquals("区代理行业2", text(activity, R.id.tv_qu_num));
        assertEquals("县代理行业0", text(activity, R.id.tv_xian_num));
        RecyclerView qu = activity.findViewById(R.id.qu_recycler);
        // Waiting for position 1 makes sure the second row, not just the first, has been bound.
        waitFor(() -> qu.findViewHolderForAdapterPosition(1) != null);
        assertEquals("酒店", ((TextView) qu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
        // The county list still has an adapter when there is nothing to show, so its count reads
        // 0.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.xian_recycler)).getAdapter().getItemCount());
    }
}
