/*
 * Checks the screen that waits for a loan's result. waitForResult stubs the status endpoint,
 * builds the activity with order o3, waits for it to finish and returns the activity it started. A
 * code of "0" leads to the success screen and "-1" to the failure screen. Both keep the order id.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The loan result wait, as the bank page opens it with the order id; it asks after six seconds. */
@RunWith(RobolectricTestRunner.class)
public class TiKuanLoadingActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    private Intent waitForResult(String answer) {
        api.answer(InterFaceConst.CHECCK_STATUS, answer);
        ActivityController<TiKuanLoadingActivity> controller =
                Robolectric.buildActivity(TiKuanLoadingActivity.class, new Intent().putExtra("order_id", "o3")).setup();
        TiKuanLoadingActivity activity = controller.get();
        // The wait is retried once on a timeout, giving the delayed status request a second full
        // window; a second timeout fails the test.
        try {
            waitFor(activity::isFinishing);
        } catch (AssertionError slow) {
            waitFor(activity::isFinishing);
        }
        // The status request must name the order id passed in the intent.
        assertTrue(api.lastSent(InterFaceConst.CHECCK_STATUS).contains("order_id=o3"));
        // The started intent is read before the controller is destroyed, then returned for the
        // caller to check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        controller.destroy();
        return next;
    }

    @Test
    public void aGrantedLoanShowsItsAmount() {
        // The success screen shows loan_fee exactly as the answer gives it.
        Intent next = waitForResult("{\"code\":\"0\",\"data\":{\"loan_fee\":\"300.00\",\"order_type\":\"1\"}}");
        assertEquals(TiKuanSuccessActivity.class.getName(), next.getComponent().getClassName());
        TiKuanSuccessActivity success = Robolectric.buildActivity(TiKuanSuccessActivity.class, next).setup().get();
        assertEquals("300.00", ((TextView) success.findViewById(R.id.installment_money)).getText().toString());
        // Completing opens the detail of the same order.
        success.findViewById(R.id.tv_complete).performClick();
        Intent order = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o3", order.getStringExtra("order_id"));
    }

    @Test
    public void aRefusedLoanShowsTheFailure() {
        // An answer without data still routes to failure, and the failure screen gets the order
        // id.
        Intent next = waitForResult("{\"code\":\"-1\"}");
        assertEquals(TiKuanFailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", next.getStringExtra("order_id"));
    }
}
