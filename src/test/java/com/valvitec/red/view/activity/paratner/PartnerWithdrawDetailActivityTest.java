/*
 * Checks how the withdrawal detail screen shows one record passed as the serializable "data"
 * extra. open builds that record with the given status and type and fixed times, fee, card and
 * reason, then runs the activity through setup so the test can read the texts it shows.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.valvitec.red.R;
import com.valvitec.red.bean.RecomWithdrawBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One withdrawal, as the withdraw-record tab and WithdrawActivity open it ("data"). */
@RunWith(RobolectricTestRunner.class)
public class PartnerWithdrawDetailActivityTest {

    /**
     * Only status and type vary; every other field is the same in each call, so each assertion can
     * tell which field a view shows.
     */
    private static PartnerWithdrawDetailActivity open(int status, int type) {
        RecomWithdrawBean.DataBean record = new RecomWithdrawBean.DataBean();
        record.status = status;
        record.type = type;
        record.create_time = "2026-03-02";
        record.update_time = "2026-03-03";
        record.withdraw_fee = "5.00";
        record.card_no = "6222001234";
        record.card_bank = "ICBC";
        record.reason = "card closed";
        return Robolectric.buildActivity(PartnerWithdrawDetailActivity.class, new Intent().putExtra("data", record)).setup().get();
    }

    @Test
    public void aFailedCardWithdrawalShowsTheReasonAndTheCardEnd() {
        PartnerWithdrawDetailActivity failed = open(2, 2);
        assertEquals("到账失败", text(failed, R.id.small_balance_detail_account_title));
        assertEquals("card closed", text(failed, R.id.small_balance_detail_account_date));
        // Type 2 shows the bank name with the last four digits of card_no, 1234 here; type 1 shows
        // the balance label instead.
        assertEquals("ICBC(1234)", text(failed, R.id.small_balance_detail_card));
        assertEquals("¥5.00", text(failed, R.id.small_balance_detail_get_money));

        // Status 1 puts update_time, not create_time, in the date row, and status 2 puts the
        // reason there.
        PartnerWithdrawDetailActivity paid = open(1, 1);
        assertEquals("到账成功", text(paid, R.id.small_balance_detail_account_title));
        assertEquals("2026-03-03", text(paid, R.id.small_balance_detail_account_date));
        assertEquals("零钱", text(paid, R.id.small_balance_detail_card));
        // Status 0 hides the date row, so neither a time nor the reason is shown.
        assertEquals(View.GONE, open(0, 1).findViewById(R.id.small_balance_detail_account_date).getVisibility());
    }
}
