/*
 * Tests the red-envelope record screen: four totals at the top, a ViewPager of three record pages
 * and a withdraw button. Three endpoints are stubbed before the activity is built: one for the
 * totals, one shared by the first two pages and one for withdrawals. page moves the pager, waits
 * until the shown fragment's list fills and lays it out. The test then taps each first row to
 * check which screen it opens and with which extras.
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
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.fragment.DirectReward_SubFragment;
import com.valvitec.red.view.fragment.InDirectReward_SubFragment;
import com.valvitec.red.view.fragment.MyRedEnvelope_SubFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The red envelope records PayActivity opens: totals and the three record pages. */
@RunWith(RobolectricTestRunner.class)
public class RedDetailRecoredActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /** The list of the page now shown, once it holds count rows. */
    private static RecyclerView page(RedDetailRecoredActivity activity, int index, Class<? extends Fragment> page, int count) {
        // index selects the pager page, and count is the number of rows the page's list must reach
        // before it is returned.
        ViewPager pager = activity.findViewById(R.id.small_vp);
        pager.setCurrentItem(index);
        // Running 300 ms of main-looper time lets delayed work from the page change happen before
        // the fragment's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The fragment is found by class, so each of the three pages must be a different fragment
        // type.
        View shown = TestUtil.fragment(activity, page).getView();
        RecyclerView list = shown.findViewById(R.id.red_envelope_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    @Test
    public void showsTheTotalsAndEachRecordPage() {
        api.answer(InterFaceConst.RED_DETAIL_INFO, "{\"code\":\"0\",\"data\":{\"red_fee\":\"10\",\"reward_fee\":\"2\",\"dig_fee\":\"8\",\"withdrawFee\":\"6.5\"}}");
        // RED_WALLET_BILL answers both the first and the second page.
        api.answer(InterFaceConst.RED_WALLET_BILL, "{\"data\":[{\"profit_date\":\"2024-05-01\",\"profit_fee_format\":\"1.20\",\"profit_num\":\"3\","
                + "\"profit_daily_id\":\"d1\"}],\"page\":{\"has_next\":false}}");
        api.answer(InterFaceConst.WITHDRAW_RECORED, "{\"data\":[{\"total_fee\":\"5.00\",\"status\":\"3\",\"wallet_type\":1,\"create_time\":\"2024-05-02\","
                + "\"withdrawal_code\":\"W9\",\"complete_time\":\"2024-05-03\"}]}");
        RedDetailRecoredActivity activity = Robolectric.buildActivity(RedDetailRecoredActivity.class).setup().get();
        TextView all = activity.findViewById(R.id.red_envelope_amount_all);
        // The totals load asynchronously, so the test waits for red_fee "10" to show as "10.00".
        // The others then read with two decimals, for example withdrawFee "6.5" as "6.50".
        waitFor(() -> "10.00".equals(all.getText().toString()));
        assertEquals("2.00", ((TextView) activity.findViewById(R.id.total_friend_rewards)).getText().toString());
        assertEquals("8.00", ((TextView) activity.findViewById(R.id.me_red_envelope_amount)).getText().toString());
        assertEquals("6.50", ((TextView) activity.findViewById(R.id.total_withdraw_money)).getText().toString());

        click(page(activity, 0, MyRedEnvelope_SubFragment.class, 1).getChildAt(0));
        Intent dug = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyRedEnvelopeDetailActivity.class.getName(), dug.getComponent().getClassName());
        // A record on the first page opens its detail with type "1" and the row's profit_daily_id
        // "d1" as the id.
        assertEquals("1", dug.getStringExtra("type"));
        assertEquals("d1", dug.getStringExtra("id"));
        assertTrue(api.lastSent(InterFaceConst.RED_WALLET_BILL) != null);

        click(page(activity, 1, DirectReward_SubFragment.class, 1).getChildAt(0));
        // The second page asks the same endpoint with type=3 and passes type "3" to the detail.
        assertTrue(api.lastSent(InterFaceConst.RED_WALLET_BILL).contains("type=3"));
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        click(page(activity, 2, InDirectReward_SubFragment.class, 1).getChildAt(0));
        Intent withdrawal = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallBalanceDetailActivity.class.getName(), withdrawal.getComponent().getClassName());
        // The withdrawal detail is built from the intent the list row started, and it shows the
        // row's total_fee "5.00" and, for wallet_type 1, the label "零钱".
        SmallBalanceDetailActivity detail = Robolectric.buildActivity(SmallBalanceDetailActivity.class, withdrawal).setup().get();
        assertEquals("5.00", ((TextView) detail.findViewById(R.id.small_balance_detail_get_money)).getText().toString());
        assertEquals("零钱", ((TextView) detail.findViewById(R.id.small_balance_detail_card)).getText().toString());

        click(activity.findViewById(R.id.btn_withdraw));
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The button passes the raw withdrawFee string "6.5", not the formatted "6.50", with
        // withdraw_type 1.
        assertEquals("6.5", withdraw.getStringExtra("money"));
        assertEquals(1, withdraw.getIntExtra("withdraw_type", 0));
    }
}
