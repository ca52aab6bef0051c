/*
 * Drives PayInterfaceActivity through the pay types the cashier passes. With 9 a card payment is
 * confirmed with the verification code, with 8 only the order query is answered, 6 runs the staged
 * Alipay call, and 1 opens the card H5 page. Each case answers the interfaces it needs on the
 * ApiServer rule and waits for the activity to finish or to start its next page. It then checks
 * the request body and the target page with its extras.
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
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.PayFailActivity;
import com.valvitec.red.view.activity.PaySuccessActivity;
import com.valvitec.red.view.activity.TiKuanFailedActivity;
import com.valvitec.red.view.activity.TiKuanSuccessActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** PayInterfaceActivity started as the cashier starts it. */
@RunWith(RobolectricTestRunner.class)
public class PayInterfaceActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * Every run uses entry_type 2, order o7 and code 123456, and only the pay types vary. Because
     * setup() returns with the activity resumed, a branch that acts synchronously, such as
     * pay_type 1, has already started its next page.
     */
    private PayInterfaceActivity start(String payType, String jumpPayType) {
        Intent intent = new Intent().putExtra("entry_type", 2).putExtra("order_id", "o7").putExtra("ver_code", "123456")
                .putExtra("jump_pay_type", jumpPayType).putExtra("pay_type", payType).putExtra("is_stages", false)
                .putExtra("home_url", "http://pay.example/h5");
        ActivityController<PayInterfaceActivity> controller = Robolectric.buildActivity(PayInterfaceActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Returns the class name of the next started activity, or null when there is none.
     * getNextStartedActivity also removes that intent from the queue.
     */
    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void confirmedCardPaymentShowsTheSuccessPage() {
        api.answer(InterFaceConst.CONFIRM_CARD_PAY, "{\"code\":0}");
        // The order query answers code 0 with a single row. Its pay_fee of 50.00 is expected to
        // reach the success page inside the serialized data extra.
        api.answer(InterFaceConst.HY_FIND_ORDER, "{\"code\":\"0\",\"data\":[{\"order_id\":\"o7\",\"pay_fee\":\"50.00\",\"order_type\":\"1\"}]}");
        PayInterfaceActivity activity = start("9", "0");
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.CONFIRM_CARD_PAY);
        assertTrue(sent, sent.contains("order_id=o7") && sent.contains("verify_code=123456"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("50.00", ((PayInterFaceBean.DataBean) next.getSerializableExtra("data")).getPay_fee());
    }

    @Test
    public void refusedCodeGoesBackWithItsMessageAndAnUnpaidOrderFails() {
        // A refused code still ends with RESULT_OK, and the server's msg is carried in the
        // error_msg extra.
        api.answer(InterFaceConst.CONFIRM_CARD_PAY, "{\"code\":1,\"msg\":\"验证码错误\"}");
        PayInterfaceActivity refused = start("9", "0");
        waitFor(refused::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refused).getResultCode());
        assertEquals("验证码错误", shadowOf(refused).getResultIntent().getStringExtra("error_msg"));

        // The second start reuses the same rule. Order-query code 1 means the order is unpaid, and
        // pay_type 8 then leads to PayFailActivity.
        api.answer(InterFaceConst.HY_FIND_ORDER, "{\"code\":\"1\"}");
        PayInterfaceActivity unpaid = start("8", "0");
        waitFor(unpaid::isFinishing);
        assertEquals(PayFailActivity.class.getName(), next(unpaid));
    }

    @Test
    public void stagePaymentEndsOnTheLoanResultPage() {
        api.answer(InterFaceConst.ALI_PAY_STAGES, "{\"code\":\"0\",\"data\":{\"result\":\"alipay-order\"}}");
        api.answer(InterFaceConst.HY_FIND_ORDER, "{\"code\":\"0\",\"data\":[{\"order_id\":\"o7\",\"loan_fee\":\"300\",\"order_type\":\"1\"}]}");
        PayInterfaceActivity paid = start("6", "0");
        // The staged flow first sends the order query, which must carry part_pay_type=0 taken from
        // jump_pay_type 0.
        waitFor(() -> api.lastSent(InterFaceConst.HY_FIND_ORDER) != null);
        assertTrue(api.lastSent(InterFaceConst.HY_FIND_ORDER).contains("part_pay_type=0"));
        // peekNextStartedActivity looks without removing, so the getNextStartedActivity that
        // follows still returns the intent.
        waitFor(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(TiKuanSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("300", next.getStringExtra("pay_fee"));

        // With the order query now answering code 1, the same staged flow ends on the loan failure
        // page.
        api.answer(InterFaceConst.HY_FIND_ORDER, "{\"code\":\"1\"}");
        PayInterfaceActivity failed = start("6", "0");
        waitFor(() -> shadowOf(failed).peekNextStartedActivity() != null);
        assertEquals(TiKuanFailedActivity.class.getName(), next(failed));
    }

    @Test
    public void cardH5PaymentOpensTheLoanPage() {
        // pay_type 1 opens BankWebActivity on TIKUAN_H5 in place of the home_url extra passed in,
        // and it finishes this page before setup() returns.
        PayInterfaceActivity activity = start("1", "0");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InterFaceConst.TIKUAN_H5, next.getStringExtra("home_url"));
        assertTrue(activity.isFinishing());
    }
}
