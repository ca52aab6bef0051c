/*
 * Checks that the wallet screen shows the change balance from the WALLET_INFO reply and that each
 * of its four entries starts the expected screen. The open helper clicks a view and returns the
 * started activity's class name, plus its balance extra when one is set, so one string comparison
 * checks both.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.RedDetailRecoredActivity;
import com.valvitec.red.view.activity.SmallChangeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    private String open(PayActivity activity, int id) {
        TestUtil.click(activity.findViewById(id));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The balance extra is appended only when present, so entries without one compare against
        // the bare class name; the recharge entry gives the class name, a space and 88.00.
        return next.getComponent().getClassName() + (next.hasExtra("balance") ? " " + next.getStringExtra("balance") : "");
    }

    @Test
    public void showsTheChangeBalanceAndOpensEachEntry() {
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"88.00\"}}");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_small_change_money);
        // The balance is filled in from the stubbed reply after setup returns, so the clicks wait
        // until it shows; the recharge screen is then expected to receive that same string.
        waitFor(() -> "88.00".equals(money.getText().toString()));
        assertEquals(RechargeActivity.class.getName() + " 88.00", open(activity, R.id.tv_recharge));
        assertEquals(RedDetailRecoredActivity.class.getName(), open(activity, R.id.pay_red));
        assertEquals(SmallChangeActivity.class.getName(), open(activity, R.id.pay_callback));
        assertEquals(FamilyListActivity.class.getName(), open(activity, R.id.pay_family));
    }
}
