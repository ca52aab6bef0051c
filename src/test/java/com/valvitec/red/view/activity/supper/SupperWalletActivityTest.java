/*
 * Checks the wallet screen. It shows four totals from the account endpoint, reloads them when a
 * MoneyEventListener is posted on the default EventBus, and hands the withdrawable amount to the
 * withdraw screen. The second test switches to the records tab and expects the withdrawal-log
 * request that page makes.
 */
package com.valvitec.red.view.activity.supper;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.MoneyEventListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SupperWalletActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void showsTheFourTotalsAgainOnMoneyEventsAndWithdrawsTheBalance() {
        api.answer(InterFaceConst.SUPPER_ACCOUNT, "{\"code\":\"0\",\"data\":{\"total_pure\":\"12.5\",\"font_rebate\":\"1\","
                + "\"total_in\":\"2.349\",\"total_withdrawal\":\"30\"}}");
        SupperWalletActivity activity = Robolectric.buildActivity(SupperWalletActivity.class).setup().get();
        // Each total is shown with two decimals. Waiting on the first one makes sure the answer
        // has arrived before the others are read.
        waitFor(() -> "12.50".equals(text(activity, R.id.tv_withdraw_money)));
        assertEquals("1.00", text(activity, R.id.tv_yesterday_money));
        // total_in 2.349 shows as 2.34, so the screen cuts off the third decimal rather than
        // rounding to 2.35.
        assertEquals("2.34", text(activity, R.id.tv_today_money));
        assertEquals("30.00", text(activity, R.id.tv_withdraw_end_money));
        // The whole request body is only the user id and the token.
        assertEquals("user_id=42&token=tok", api.lastSent(InterFaceConst.SUPPER_ACCOUNT));

        api.answer(InterFaceConst.SUPPER_ACCOUNT, "{\"code\":\"0\",\"data\":{\"total_pure\":\"7\",\"font_rebate\":\"1\","
                + "\"total_in\":\"2\",\"total_withdrawal\":\"35.5\"}}");
        // The event makes the screen ask the endpoint again, which now answers with the new
        // totals.
        EventBus.getDefault().post(new MoneyEventListener());
        waitFor(() -> "7.00".equals(text(activity, R.id.tv_withdraw_money)));
        assertEquals("35.50", text(activity, R.id.tv_withdraw_end_money));

        TestUtil.click(activity.findViewById(R.id.tv_withdraw));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupperWithdrawActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the raw total_pure string 7, not the shown 7.00, and withdraw_type is 7.
        assertEquals("7", next.getStringExtra("money"));
        assertEquals(7, next.getIntExtra("withdraw_type", 0));
    }

    @Test
    public void theSecondTabShowsTheWithdrawalRecords() {
        SupperWalletActivity activity = Robolectric.buildActivity(SupperWalletActivity.class).setup().get();
        ArrayList<View> records = new ArrayList<>();
        activity.findViewById(R.id.magic_indicator).findViewsWithText(records, "提现记录", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the indicator's records title is expected to move the pager to page 1.
        records.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the shown page loads 200 ms after it shows
        waitFor(() -> !api.sent(InterFaceConst.WITHDRAW_LOG).isEmpty());
        assertTrue(api.lastSent(InterFaceConst.WITHDRAW_LOG).contains("user_id=42"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
