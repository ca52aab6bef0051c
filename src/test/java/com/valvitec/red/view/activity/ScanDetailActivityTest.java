/*
 * Drives the scan order detail screen against canned order-detail and refund answers. Each test
 * opens the screen with the extras the order list passes, waits until the shop name from the
 * answer appears, then checks labels, visibility and what a tap starts. answerOrder builds the
 * shared order JSON, so only the status, payment type and extra fields differ between cases. A
 * refund goes through a confirmation dialog and, on success, the order is fetched again, so the
 * count of order-detail requests serves as the sign that the refund finished.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class ScanDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() throws Exception {
        TestUtil.signIn();
    }

    /**
     * Every order has the same amounts: order 100, paid 10, loan 90. extra must be empty or start
     * with a comma, because it is spliced in just before the closing braces.
     */
    private void answerOrder(String status, String payType, String extra) {
        api.answer(InterFaceConst.ORDER_DETAIL, "{\"code\":\"0\",\"data\":{\"order_id\":\"o9\",\"order_code\":\"SC2024\","
                + "\"shop_name\":\"Tea House\",\"order_status\":\"" + status + "\",\"pay_type\":\"" + payType + "\","
                + "\"order_fee\":\"100\",\"pay_fee\":\"10\",\"loan_fee\":\"90\",\"pay_time\":\"2024-05-01 12:00\"" + extra + "}}");
    }

    /** Opens the screen with the extras the scan-order list puts, and waits for the order. */
    private ScanDetailActivity open(String jumpScanType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanDetailActivity.class)
                .putExtra("order_id", "o9").putExtra("shop_header", "http://img/7.png").putExtra("jump_scan_type", jumpScanType);
        ScanDetailActivity activity = Robolectric.buildActivity(ScanDetailActivity.class, intent).setup().get();
        // The shop name comes only from the order answer, so waiting for it means the assertions
        // that follow see a filled screen, not the layout's defaults.
        waitFor(() -> "Tea House".equals(text(activity, R.id.store_name)));
        return activity;
    }

    private static int visibility(ScanDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheScanOrderAndRefundsItAfterConfirming() {
        // Status 1, pay type 1 and loan_pay_status 1 make an order still awaiting its instalment.
        // The 90 loan amount should show on the instalment button, and the refund action should
        // show in the title bar.
        answerOrder("1", "1", ",\"loan_pay_status\":1,\"frontPayTypeStr\":\"Wallet 10%\",\"order_notes\":\"no ice\"");
        api.answer(InterFaceConst.REFUND_ORDER, "{\"code\":\"0\",\"msg\":\"refunded\",\"data\":{\"task_status\":0}}");
        ScanDetailActivity activity = open("1");
        assertTrue(api.lastSent(InterFaceConst.ORDER_DETAIL).contains("order_id=o9"));
        // The order_fee "100" from the answer is expected with two decimals.
        assertEquals("100.00", text(activity, R.id.doller));
        assertEquals("SC2024", text(activity, R.id.order_no_text));
        assertEquals("扫码付款", text(activity, R.id.tv_order_type));
        assertEquals("待分期", text(activity, R.id.tv_order_status));
        assertEquals("免息分期 ¥90", text(activity, R.id.btn_aging));
        // The front payment text and a string resource, joined by a full-width comma.
        assertEquals("Wallet 10%，" + activity.getString(R.string.pay_type_zhongyuan), text(activity, R.id.pay_type_text));
        assertEquals("no ice", text(activity, R.id.order_notes));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_first_money));
        assertEquals(View.VISIBLE, visibility(activity, R.id.title_right));

        activity.findViewById(R.id.title_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the dialog sends the refund, and the code 0 answer's msg "refunded" should
        // be toasted.
        confirm.findViewById(R.id.conner_sure).performClick();
        // A second order-detail request shows the screen reloaded the order after the refund
        // answer, so the refund request has been sent by this point.
        waitFor(() -> api.sent(InterFaceConst.ORDER_DETAIL).size() == 2);
        String refund = api.lastSent(InterFaceConst.REFUND_ORDER);
        // The refund carries both the order id and the signed-in user's id.
        assertTrue(refund.contains("order_id=o9") && refund.contains("user_id=42"));
        assertEquals("refunded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instalmentButtonOpensTheFirstPaymentOfADirectOrder() {
        // Pay type 6 with an empty front_pay_type, opened with jump type 2: the screen labels this
        // a direct payment, hides the first-payment row and shows the instalment row.
        answerOrder("1", "6", ",\"loan_pay_status\":1,\"front_pay_type\":\"\"");
        ScanDetailActivity activity = open("2");
        assertEquals("直接付款", text(activity, R.id.tv_order_type));
        assertEquals(View.GONE, visibility(activity, R.id.ll_first_money));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_stages_money));
        activity.findViewById(R.id.btn_aging).performClick();
        // Tapping the instalment button should hand the order to the payment screen with the
        // order's own pay type, jump_pay_type 4 and no home_url.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6", pay.getStringExtra("pay_type"));
        assertEquals("o9", pay.getStringExtra("order_id"));
        assertEquals("4", pay.getStringExtra("jump_pay_type"));
        assertNull(pay.getSerializableExtra("home_url"));
    }

    @Test
    public void paidOrderHasNoRefundAndFailedAnswersAreToasted() {
        // Status 11 with pay type 8 and no extra fields is an order already paid, so the refund
        // action, the notes and the instalment row should all be hidden.
        answerOrder("11", "8", "");
        api.answer(InterFaceConst.REFUND_ORDER, "{\"code\":\"1\",\"msg\":\"too late\"}");
        ScanDetailActivity activity = open("1");
        assertEquals("支付成功", text(activity, R.id.tv_order_status));
        assertEquals(activity.getString(R.string.pay_pocket), text(activity, R.id.pay_type_text));
        assertEquals(View.GONE, visibility(activity, R.id.title_right));
        assertEquals(View.GONE, visibility(activity, R.id.order_notes_layout));
        assertEquals(View.GONE, visibility(activity, R.id.ll_stages_money));

        // refundOrder is called directly because its button is hidden for a paid order. The code 1
        // answer is a failure, and its msg should be toasted.
        activity.refundOrder();
        waitFor(() -> "too late".equals(ShadowToast.getTextOfLatestToast()));
        // A failed refund does not reload the order, so only the request made on opening has been
        // sent.
        assertEquals(1, api.sent(InterFaceConst.ORDER_DETAIL).size());

        // An HTTP error status should be toasted as "HTTP 500".
        api.answer(InterFaceConst.ORDER_DETAIL, new MockResponse().setResponseCode(500));
        activity.startGetOrderDetail();
        waitFor(() -> "HTTP 500".equals(ShadowToast.getTextOfLatestToast()));

        // A code 1 order answer should leave the earlier paid status on screen instead of clearing
        // it, which is checked once the answer has been handled.
        api.answer(InterFaceConst.ORDER_DETAIL, "{\"code\":\"1\",\"msg\":\"no order\"}");
        activity.startGetOrderDetail();
        TestUtil.waitForAnswers();
        assertEquals("支付成功", text(activity, R.id.tv_order_status));
    }
}
