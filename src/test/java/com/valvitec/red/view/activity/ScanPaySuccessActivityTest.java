/*
 * Covers the screen shown after a scan order is paid. It receives the payment result as a bean
 * extra plus a jump type, then shows the paid amount, the shop, the payment way and any instalment
 * remainder. Depending on old_pay_type and pay_type it either requests a stage payment at once and
 * forwards the signed order to the cashier, opens the loan page straight away, or waits for the
 * user to choose orders or home. The ALI_PAY_STAGES answer decides whether the stage hand-off
 * happens, and a failed one leaves the screen open.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class ScanPaySuccessActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void reset() throws Exception {
    }

    /** Opens the screen with the extras PayInterfaceActivity puts after a paid scan order. */
    private static ScanPaySuccessActivity open(int oldPayType, String payType, String jumpPayType) {
        // The bean is built from JSON with Gson, so only the fields the screen reads are set. A
        // pay_fee of 25 should show as "25.00".
        PayInterFaceBean.DataBean data = new Gson().fromJson("{\"order_id\":\"o9\",\"pay_fee\":\"25\",\"loan_fee\":\"75.00\","
                + "\"shop_name\":\"Tea House\",\"pay_type\":\"" + payType + "\",\"old_pay_type\":" + oldPayType + "}",
                PayInterFaceBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanPaySuccessActivity.class)
                .putExtra("data", data).putExtra("jump_pay_type", jumpPayType);
        return Robolectric.buildActivity(ScanPaySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void alipayInstalmentOrderStartsTheStagePaymentAndHandsItToTheCashier() {
        api.answer(InterFaceConst.ALI_PAY_STAGES, "{\"code\":\"0\",\"data\":{\"result\":\"signed-order\"}}");
        // old_pay_type 6 and pay_type 6 with jump type 1 starts the stage request by itself,
        // without any tap.
        ScanPaySuccessActivity activity = open(6, "6", "1");
        assertEquals("25.00", text(activity, R.id.pay_success_price));
        assertEquals("Tea House", text(activity, R.id.pay_name));
        assertEquals(activity.getString(R.string.pay_type_ali_stages), text(activity, R.id.pay_way));
        // The same fees give 75% here but 90% in the old_pay_type 1 test below, so the percentage
        // shown follows the payment type, not the amounts.
        assertEquals("剩余75% 免息分期 ¥75.00", text(activity, R.id.tv_stagess));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_stages_layout).getVisibility());

        // The cashier starts only after the stage answer arrives, so the test waits for a started
        // activity before asserting on it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY_STAGES).contains("order_id=o9"));
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("6", cashier.getStringExtra("pay_type"));
        assertEquals("o9", cashier.getStringExtra("order_id"));
        assertEquals("1", cashier.getStringExtra("jump_pay_type"));
        // The answer's result string is passed on as order_info, and the success screen then
        // finishes.
        assertEquals("signed-order", cashier.getSerializableExtra("order_info"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zhongyuanInstalmentOrderOpensTheLoanPage() {
        // old_pay_type 1 opens the loan page at once, with no server call, using jump_pay_type 2
        // and the TIKUAN_H5 address, and the screen stays open.
        ScanPaySuccessActivity activity = open(1, "1", "1");
        assertEquals("剩余90% 免息分期 ¥75.00", text(activity, R.id.tv_stagess));
        Intent loan = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("1", loan.getStringExtra("pay_type"));
        assertEquals("2", loan.getStringExtra("jump_pay_type"));
        assertEquals(InterFaceConst.TIKUAN_H5, loan.getSerializableExtra("home_url"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void plainPaymentShowsNoStagesAndLeadsToOrdersOrHome() {
        // old_pay_type 0 with pay_type 8 shows no stages row and starts nothing until a tap.
        ScanPaySuccessActivity activity = open(0, "8", "4");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_stages_layout).getVisibility());
        assertEquals(activity.getString(R.string.pay_pocket), text(activity, R.id.pay_way));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With jump type 4, the no-stages action opens the orders screen with order_type 2.
        activity.findViewById(R.id.tv_no_stagess).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderFragmentActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("order_type", 0));
        // Lets pending main-looper work run before the second screen is opened.
        shadowOf(Looper.getMainLooper()).idle();

        ScanPaySuccessActivity other = open(0, "8", "1");
        other.findViewById(R.id.tv_complete).performClick();
        // The home screen is read from the application's shadow rather than the activity's,
        // because that is where this start is recorded.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeFragmentActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void failedStagePaymentLeavesTheScreenOpen() {
        // The automatic stage request gets a code 1 answer. The test waits until it is sent, then
        // queues an HTTP 500 for the retry.
        api.answer(InterFaceConst.ALI_PAY_STAGES, "{\"code\":\"1\",\"msg\":\"no credit\"}");
        ScanPaySuccessActivity activity = open(6, "6", "1");
        waitFor(() -> api.lastSent(InterFaceConst.ALI_PAY_STAGES) != null);
        api.answer(InterFaceConst.ALI_PAY_STAGES, new MockResponse().setResponseCode(500));
        // Tapping the remainder text sends the stage request again.
        activity.findViewById(R.id.tv_stagess).performClick();
        waitFor(() -> "HTTP 500".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure starts the cashier or finishes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
