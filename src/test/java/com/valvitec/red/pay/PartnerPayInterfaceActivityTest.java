/*
 * Runs PartnerPayInterfaceActivity under Robolectric with ver_code 654321 and pay_type 9, against
 * ApiServer answers. The quick-pass call is refused with code 3. The test checks that the
 * refusal's msg is toasted, that the status interface is still asked with the user id, and that a
 * status answer with no data closes the page with RESULT_CANCELED.
 */
package com.valvitec.red.pay;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.red.ApiServer;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card step of the agency fee, as PartnerClassTypePayActivity starts it (ver_code, pay_type 9). */
@RunWith(RobolectricTestRunner.class)
public class PartnerPayInterfaceActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void aRefusedCodeStillAsksTheStatusAndAnEmptyStatusReturnsUnpaid() {
        // Code 3 is not 0, so this call counts as refused, and its msg is the text the toast is
        // expected to show.
        api.answer(InterFaceConst.PARTNER_QUICK_PASS, "{\"code\":3,\"msg\":\"code expired\"}");
        api.answer(InterFaceConst.PARTNER_PAY_STATUS, "{\"code\":\"0\"}");
        PartnerPayInterfaceActivity pay = Robolectric.buildActivity(PartnerPayInterfaceActivity.class,
                new Intent().putExtra("ver_code", "654321").putExtra("pay_type", "9")).setup().get();
        // Polls until the activity finishes, so that both canned answers have been handled before
        // the assertions run.
        waitFor(pay::isFinishing);
        assertEquals("code expired", TestUtil.toast());
        assertTrue(api.lastSent(InterFaceConst.PARTNER_PAY_STATUS).contains("user_id=42"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
