/*
 * Covers the credit card screen for combinations of the user's auth_flag and the CREDIT_STATUS
 * flags, checking the main button's label, state and target along with the card number and limits.
 * open signs in with the given auth_flag, queues a status reply with a shared card number and
 * limits plus the caller's flags, and waits for the loading dialog to close. clickButton returns
 * the started activity's class name, or null when the click started nothing.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.credit.CreditResultsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StagessCardActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /** Opens the screen on this credit status and waits for it to be shown. */
    private StagessCardActivity open(String authFlag, String data) {
        // Signing in here rather than in a @Before lets each case set its own auth_flag before the
        // screen reads it.
        TestUtil.signIn(u -> u.setAuth_flag(authFlag));
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"bank_number\":\"6222021234567890\","
                + "\"wzLimtAmt\":5000,\"wzCanUseLimtAmt\":3000.5," + data + "}}");
        StagessCardActivity activity = Robolectric.buildActivity(StagessCardActivity.class).setup().get();
        // This waits on the latest dialog and expects the screen to show one while it loads;
        // ShadowDialog.getLatestDialog is null when no dialog has been shown.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static String clickButton(StagessCardActivity activity) {
        activity.findViewById(R.id.mine_btn_rl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // null means the click started no activity, which the blocked-button cases assert.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void creditedAccountShowsLimitsAndOpensAccountOpening() {
        StagessCardActivity activity = open("2", "\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"1\",\"open_flag\":\"0\"");
        assertEquals("立即开户", text(activity, R.id.mine_btn_tv));
        // The card number is split into groups of four digits; the limits 3000.5 and 5000 are
        // shown with two decimals, as 3000.50 and 5000.00.
        assertEquals("6222 0212 3456 7890", text(activity, R.id.card_number));
        assertEquals("3000.50", text(activity, R.id.money_one_number));
        assertEquals("5000.00", text(activity, R.id.money_two_number));
        // With credit_flag 1 and open_flag 0 the button leads to the credit results screen.
        assertEquals(CreditResultsActivity.class.getName(), clickButton(activity));
    }

    @Test
    public void uncreditedAccountOpensTheCreditWebPage() {
        StagessCardActivity activity = open("1", "\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"0\",\"open_flag\":\"0\"");
        assertEquals("立即申请", text(activity, R.id.mine_btn_tv));
        activity.findViewById(R.id.mine_btn_rl).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankWebActivity.class.getName(), next.getComponent().getClassName());
        // With credit_flag 0 the button opens the bank web page, with CREDIT_H5 as home_url.
        assertEquals(InterFaceConst.CREDIT_H5, next.getStringExtra("home_url"));
    }

    @Test
    public void buttonRules() {
        // a certified user refused until a later date waits for it
        StagessCardActivity waiting = open("2", "\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"0\",\"bsinSttn\":\"03\",\"credit_next_time\":\"2030-05-06 10:00:00\"");
        // Only the date part of credit_next_time is shown after the label, and the disabled button
        // starts nothing.
        assertEquals("下次申请 2030-05-06", text(waiting, R.id.mine_btn_tv));
        assertFalse(waiting.findViewById(R.id.mine_btn_tv).isEnabled());
        assertNull(clickButton(waiting));
        // a grey-listed account can't be used
        StagessCardActivity grey = open("2", "\"greyListInd\":\"YES\",\"amtStas\":\"1\",\"credit_flag\":\"1\",\"open_flag\":\"0\"");
        assertEquals("不可使用", text(grey, R.id.mine_btn_tv));
        // A grey-listed account shows a zero available limit instead of 3000.50.
        assertEquals("0.00", text(grey, R.id.money_one_number));
        assertNull(clickButton(grey));
        // an open account hides the button
        StagessCardActivity opened = open("2", "\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"1\",\"open_flag\":\"1\"");
        assertEquals(View.INVISIBLE, opened.findViewById(R.id.mine_btn_tv).getVisibility());
        assertNull(clickButton(opened));
        // an uncertified user is sent to certification first
        StagessCardActivity uncertified = open("0", "\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"1\",\"open_flag\":\"0\"");
        assertEquals(CertificationActivity.class.getName(), clickButton(uncertified));
    }
}
