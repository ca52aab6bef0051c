/*
 * Tests the part-time extension screen, which pays from the wallet after the pay password. setUp
 * passes a PartnerTimeStatusBean.DataBean as "status_bean" with a date-time and money 30, and
 * waits for the 50.00 balance to show. payAfterThePassword clicks pay, answers the verify screen
 * with RESULT_OK and returns the result-page intent. That intent carries type 1 when
 * PARTNER_TIME_BALANCE succeeds and type 2 when it is refused.
 */
package com.valvitec.red.view.activity.paratner;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.started;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PartnerTimeStatusBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paymanger.PassWordActivity;
import com.valvitec.red.view.activity.paymanger.VerifyPassWordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Extending part-time status, as RevenueExamActivity opens it ("status_bean" from PARTNER_TIME_STATUS). */
@RunWith(RobolectricTestRunner.class)
public class PartnerJianzhiDelayActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private UserInfo user;
    private PartnerJianzhiDelayActivity activity;

    @Before
    public void setUp() {
        user = TestUtil.signIn();
        api.answer(InterFaceConst.WALLET_INFO, "{\"code\":\"0\",\"data\":{\"money\":\"50.00\"}}");
        PartnerTimeStatusBean.DataBean status = new PartnerTimeStatusBean.DataBean();
        status.date = "2026-09-01 00:00:00";
        status.money = "30";
        activity = Robolectric.buildActivity(PartnerJianzhiDelayActivity.class, new Intent().putExtra("status_bean", status)).setup().get();
        // Waiting for the balance makes sure the WALLET_INFO answer was handled before any test
        // clicks pay.
        waitFor(() -> text(activity, R.id.tv_pay_pocket_money).equals("剩余 ¥50.00"));
    }

    private Intent payAfterThePassword() {
        click(activity, R.id.tv_pay);
        // With the password state signIn leaves, pay goes to VerifyPassWordActivity; the refusal
        // test shows "0" leads to PassWordActivity instead.
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyPassWordActivity.class.getName(), verify.getComponent().getClassName());
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, new Intent());
        return started(activity);
    }

    @Test
    public void theBalancePaysTheExtensionAndTheResultClosesTheScreen() {
        api.answer(InterFaceConst.PARTNER_TIME_BALANCE, "{\"code\":0,\"msg\":\"ok\"}");
        // Only the date part of status.date is shown; the time part is dropped.
        assertEquals("2026-09-01", text(activity, R.id.tv_time));
        assertEquals("30", text(activity, R.id.tv_money));
        Intent result = payAfterThePassword();
        assertTrue(api.lastSent(InterFaceConst.PARTNER_TIME_BALANCE).contains("user_id=42"));
        assertEquals(PartnerPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", 0));
        // The amount extra is the bean's money as it came in, "30".
        assertEquals("30", result.getStringExtra("amount"));

        PartnerPayResultActivity page = Robolectric.buildActivity(PartnerPayResultActivity.class, result).setup().get();
        click(page, R.id.tv_success_comple);
        // The result page's code is passed back with no intent; the extension screen then ends
        // itself with RESULT_OK, so the screen that opened it learns of the payment.
        shadowOf(activity).receiveResult(result, shadowOf(page).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusalShowsTheFailurePageAndNoPasswordLeadsToSettingOne() {
        api.answer(InterFaceConst.PARTNER_TIME_BALANCE, "{\"code\":1,\"msg\":\"no\"}");
        // A refused payment still starts the result page, but with type 2.
        assertEquals(2, payAfterThePassword().getIntExtra("type", 0));

        user.setAccount_password("0");
        click(activity, R.id.tv_pay);
        Intent password = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals("1", password.getStringExtra("password_type"));
    }
}
