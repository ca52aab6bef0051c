/*
 * Checks the wallet screen. It loads the wallet detail on start and shows rest_money with two
 * decimals, along with the account-type label the test user gets. It reloads when a
 * MoneyEventListener is posted on the default EventBus, and its change row passes the amount on to
 * SmallChangeActivity.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void showsTheChangeAndReloadsWhenMoneyChanges() {
        // rest_money 5 is expected to show as 5.00 after formatting.
        api.answer(InterFaceConst.WALLET_DETAIL, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"rest_money\":\"5\"}}");
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView change = activity.findViewById(R.id.personal_pay_title_ling);
        waitFor(() -> "5.00".equals(change.getText().toString()));
        assertEquals("未认证", ((TextView) activity.findViewById(R.id.personal_pay_open_account_type)).getText().toString());

        api.answer(InterFaceConst.WALLET_DETAIL, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"rest_money\":\"7.5\"}}");
        // The second answer is only fetched if the screen is subscribed on the default bus and
        // reloads on this event.
        EventBus.getDefault().post(new MoneyEventListener());
        waitFor(() -> "7.50".equals(change.getText().toString()));
        TestUtil.click(activity.findViewById(R.id.personal_pay_title_ling_rl));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallChangeActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the server's string as received, 7.5, not the formatted 7.50 shown on
        // screen.
        assertEquals("7.5", next.getStringExtra("money"));
    }
}
