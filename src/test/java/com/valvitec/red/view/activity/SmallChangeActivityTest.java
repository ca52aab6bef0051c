/*
 * Tests the change-income screen. WALLET_DETAIL fills the balance labels, formatted to two
 * decimals, and a ViewPager holds an income page fed by RED_RECORED and a withdrawal page fed by
 * WITHDRAW_LOG. A click on a row starts that row's detail activity; the test builds that activity
 * from the started intent to check its labels. Withdrawing with an empty bank list shows a
 * HintDialog, and its confirm button starts AddCardActivity.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.layout;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paymanger.SmallCallbackDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The change income screen and its two record pages. */
@RunWith(RobolectricTestRunner.class)
public class SmallChangeActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // Both screens need a signed-in user, so each test signs in first.
        TestUtil.signIn();
    }

    /** Lets the pages' delayed first load run, then waits for the list to hold count rows. */
    private static RecyclerView rows(SmallChangeActivity activity, int listId, int count) {
        // The pages load after a delay, so the clock moves 300 ms ahead before polling, and the
        // list is then laid out so getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    @Test
    public void showsTheChangeAndItsIncomeAndWithdrawalRecords() {
        // rest_money "100" must show as "100.00" and yesterday_amount "1.5" as "1.50".
        api.answer(InterFaceConst.WALLET_DETAIL, "{\"code\":\"0\",\"data\":{\"rest_money\":\"100\",\"yesterday_amount\":\"1.5\","
                + "\"in_interest\":\"2.345\",\"out_interest_user\":\"3\"}}");
        // The income detail shows this amount with a plus sign, "+12.5", next to its bill_date.
        api.answer(InterFaceConst.RED_RECORED, "{\"data\":[{\"name\":\"奖励\",\"bill_date\":\"2024-05-02\",\"bill_fee_amount\":\"12.5\"}]}");
        // has_next false keeps the withdrawal list to this single page.
        api.answer(InterFaceConst.WITHDRAW_LOG, "{\"data\":[{\"fee\":\"8\",\"status\":\"1\",\"create_time\":\"2024-05-03\",\"order_no\":\"W1\","
                + "\"complete_time\":\"2024-05-04\"}],\"page\":{\"has_next\":false}}");
        SmallChangeActivity activity = Robolectric.buildActivity(SmallChangeActivity.class).setup().get();
        // The balance label changes only once the wallet answer has arrived, so this waits for the
        // request.
        waitFor(() -> "100.00".equals(((TextView) activity.findViewById(R.id.tv_withdraw_money)).getText().toString()));
        assertEquals("1.50", ((TextView) activity.findViewById(R.id.tv_yesterday_money)).getText().toString());

        RecyclerView income = rows(activity, R.id.small_income_recycler_view, 1);
        click(income.getChildAt(0));
        Intent callback = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallCallbackDetailActivity.class.getName(), callback.getComponent().getClassName());
        SmallCallbackDetailActivity detail = Robolectric.buildActivity(SmallCallbackDetailActivity.class, callback).setup().get();
        assertEquals("+12.5", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("2024-05-02", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView withdrawals = rows(activity, R.id.small_balance_recycler_view, 1);
        assertTrue(api.lastSent(InterFaceConst.WITHDRAW_LOG).contains("page=1"));
        click(withdrawals.getChildAt(0));
        Intent balance = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallBalanceDetailActivity.class.getName(), balance.getComponent().getClassName());
        SmallBalanceDetailActivity shown = Robolectric.buildActivity(SmallBalanceDetailActivity.class, balance).setup().get();
        // fee "8" is formatted to "8.00", and the date shown is complete_time, not create_time.
        assertEquals("8.00", ((TextView) shown.findViewById(R.id.small_balance_detail_get_money)).getText().toString());
        assertEquals("W1", ((TextView) shown.findViewById(R.id.small_balance_detail_number)).getText().toString());
        assertEquals("2024-05-04", ((TextView) shown.findViewById(R.id.small_balance_detail_account_date)).getText().toString());
    }

    @Test
    public void withoutACardWithdrawingOffersToBindOne() {
        api.answer(InterFaceConst.WALLET_DETAIL, "{\"code\":\"0\",\"data\":{\"rest_money\":\"100\",\"yesterday_amount\":\"0\","
                + "\"in_interest\":\"0\",\"out_interest_user\":\"0\"}}");
        // An empty bank list means no card is bound.
        api.answer(InterFaceConst.BANK_LIST_NEW, "{\"data\":[]}");
        SmallChangeActivity activity = Robolectric.buildActivity(SmallChangeActivity.class).setup().get();
        waitFor(() -> "100.00".equals(((TextView) activity.findViewById(R.id.tv_withdraw_money)).getText().toString()));
        // Pressing withdraw fetches the bank list; when it comes back empty, the screen offers the
        // bind dialog.
        click(activity.findViewById(R.id.tv_withdraw));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), add.getComponent().getClassName());
        // The extra carries the raw rest_money string "100", not the formatted "100.00" label,
        // together with withdraw_type 2.
        assertEquals("100", add.getStringExtra("money"));
        assertEquals(2, add.getIntExtra("withdraw_type", 0));
    }
}
