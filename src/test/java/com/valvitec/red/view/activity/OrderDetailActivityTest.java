/*
 * Tests the order detail screen through its states, with a local ApiServer answering each
 * endpoint. An unpaid order shows its fee, pay type and a countdown. Its pay button starts the
 * cashier, and its cancel button, once the HintTitleDialog is confirmed, sends the cancel, posts
 * an OrderStatusEvent and finishes. A paid pickup order shows its redemption code and a code
 * image, then keeps polling the detail until it reads as written off. The refund button either
 * reloads the order or shows the server's refusal in a dialog. The test class subscribes to the
 * EventBus itself to catch the posted event.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.dialog.HintTitleDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.OrderStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private OrderStatusEvent posted;

    @Before
    public void signIn() {
        TestUtil.signIn();
        // Every order the tests open belongs to shop 9, so this shop answer is queued before any
        // screen opens.
        api.answer(InterFaceConst.SHOP_DETAIL_STORE, "{\"code\":\"0\",\"data\":{\"shop_id\":\"9\",\"shop_name\":\"Tea House\",\"address\":\"1 Road\",\"contact_number\":\"0571-1\",\"juli\":\"1.2km\"}}");
    }

    /**
     * Receives events only between register and unregister in the cancel test; posted keeps the
     * last event delivered.
     */
    @Subscribe
    public void onEvent(OrderStatusEvent event) {
        posted = event;
    }

    /**
     * Builds a detail response. status and payType are quoted into the JSON, while more is spliced
     * raw after the products array. more must therefore be empty or start with a comma, as in the
     * end_pay_time case. A more that repeats a key, as the delivered case does with send_type,
     * puts that key in the JSON twice.
     */
    private static String order(String status, String payType, String more) {
        return "{\"code\":\"0\",\"data\":{\"order_id\":\"o1\",\"order_code\":\"NO123\",\"shop_id\":\"9\",\"shop_name\":\"Tea House\",\"order_status\":\"" + status
                + "\",\"pay_type\":\"" + payType + "\",\"order_fee\":\"25\",\"deliverStatusStr\":\"\",\"receive_no\":\"\",\"ship_fee\":\"0\",\"veri_code\":\"V88\",\"create_time\":\"2026-01-02 10:00\","
                + "\"send_type\":1,\"products\":[{\"product_id\":\"p1\",\"product_title\":\"Tea\",\"num\":\"2\",\"price\":\"12.50\"}]" + more + "}}";
    }

    private static OrderDetailActivity open() {
        return Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", "o1")).setup().get();
    }

    /** The latest HintTitleDialog (a loading dialog may show after it). */
    private static Dialog hint() {
        // Scans every dialog shown so far and keeps the last HintTitleDialog, because the latest
        // dialog overall may be a loading dialog; returns null if none has shown, and confirm
        // would then throw.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HintTitleDialog) found = dialog;
        }
        return found;
    }

    private static void confirm() {
        // Acts on whichever HintTitleDialog showed last, so each confirm answers the dialog the
        // preceding click opened.
        hint().findViewById(R.id.conner_sure).performClick();
    }

    @Test
    public void unpaidOrderCountsDownAndIsPaidOrCancelled() {
        api.answer(InterFaceConst.ORDER_DETAIL, order("1", "7", ",\"end_pay_time\":900"));
        api.answer(InterFaceConst.CANCEL_ORDER, "{\"code\":\"0\",\"msg\":\"已取消\"}");
        OrderDetailActivity activity = open();
        // Both texts are awaited so the view is fully bound before the field checks run.
        waitFor(() -> "待支付".equals(text(activity, R.id.order_commodity_type)) && "Tea House".equals(text(activity, R.id.tvUserName)));
        assertTrue(api.lastSent(InterFaceConst.ORDER_DETAIL).contains("order_id=o1"));
        // order_fee 25 is rendered with two decimals.
        assertEquals("25.00", text(activity, R.id.order_commodity_all_money));
        assertEquals("NO123", text(activity, R.id.order_commodity_number_tv));
        // pay_type 7 is expected to show the ali pay-type string, compared through getString so
        // the check does not depend on the resource text.
        assertEquals(activity.getString(R.string.pay_type_ali), text(activity, R.id.order_commodity_payment_type_tv));
        // Advances the paused looper by 2 s so the countdown ticks. The assertion reads
        // end_pay_time 900 as seconds, so the clock falls from 15:00 to about 14:58, which the
        // regex accepts as 14:5x with an optional leading hours field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(activity, R.id.order_commodity_time), text(activity, R.id.order_commodity_time).matches("(\\d+:)?14:5\\d"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_commodity_btn_sure).getVisibility());

        click(activity, R.id.order_commodity_btn_sure);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayTypeActivity2.class.getName(), pay.getComponent().getClassName());
        // entry_type 1 is the same value the order list tests expect when their pay button opens
        // the cashier.
        assertEquals(1, pay.getIntExtra("entry_type", 0));
        assertEquals("o1", pay.getStringExtra("order_id"));
        assertEquals("25", pay.getStringExtra("order_fee"));

        // Registered only around the cancel so the subscriber collects just this event; finally
        // unregisters even if waitFor fails, since the default bus outlives the test.
        EventBus.getDefault().register(this);
        try {
            click(activity, R.id.order_commodity_btn_cancel);
            confirm();
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(api.lastSent(InterFaceConst.CANCEL_ORDER).contains("order_id=o1"));
        // posted stays null if no event arrived, and this line then fails with a
        // NullPointerException rather than an assertion message.
        assertEquals("cancel_order", posted.getType());
    }

    @Test
    public void paidPickupOrderShowsItsRedemptionCodeAndPollsUntilWrittenOff() {
        // Status 11 with pay type 8 is the paid pickup case: the test expects the redemption
        // panel, the code and the refund button.
        api.answer(InterFaceConst.ORDER_DETAIL, order("11", "8", ""));
        api.answer(InterFaceConst.ORDER_HEXIAO, "{\"code\":\"0\"}");
        OrderDetailActivity activity = open();
        waitFor(() -> "支付成功".equals(text(activity, R.id.order_commodity_type)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop_coupon).getVisibility());
        assertEquals("V88", text(activity, R.id.order_commodity_coupon_code));
        // The cast chain throws ClassCastException unless the image holds a BitmapDrawable, so the
        // screen must set a generated bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.capture_code)).getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_return_order).getVisibility());

        // The next detail answer has status 21 and a used time; idling 5 s of looper time lets the
        // screen's polling fire and fetch it.
        api.answer(InterFaceConst.ORDER_DETAIL, order("21", "8", ",\"used_time\":\"2026-01-02 11:00\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> "已核销".equals(text(activity, R.id.order_commodity_type)));
        // The write-off endpoint has been called with the order id by the time the status reads as
        // written off.
        assertTrue(api.lastSent(InterFaceConst.ORDER_HEXIAO).contains("order_id=o1"));
        assertEquals("2026-01-02 11:00", text(activity, R.id.order_commodity_use_date_tv));
    }

    @Test
    public void refundReloadsTheOrderOrSaysWhyItCannot() {
        api.answer(InterFaceConst.ORDER_DETAIL, order("11", "8", ""));
        api.answer(InterFaceConst.REFUND_ORDER, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"task_status\":0}}");
        OrderDetailActivity activity = open();
        waitFor(() -> "支付成功".equals(text(activity, R.id.order_commodity_type)));
        // Queued before the refund click, so the reload that follows a task_status 0 refund
        // returns status 13; the screen then shows it as refunded and hides the refund button.
        api.answer(InterFaceConst.ORDER_DETAIL, order("13", "8", ""));
        click(activity, R.id.tv_return_order);
        confirm();
        waitFor(() -> "已退款".equals(text(activity, R.id.order_trading_status)));
        assertTrue(api.lastSent(InterFaceConst.REFUND_ORDER).contains("order_id=o1"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_return_order).getVisibility());

        // more repeats send_type as 2 and adds ship_status 1; this order still shows the refund
        // button.
        api.answer(InterFaceConst.ORDER_DETAIL, order("11", "8", ",\"send_type\":2,\"ship_status\":1"));
        // task_status 1 takes the refusal path: no reload, only a HintTitleDialog whose title
        // begins with the courier-accepted message.
        api.answer(InterFaceConst.REFUND_ORDER, "{\"code\":\"0\",\"msg\":\"refused\",\"data\":{\"task_status\":1}}");
        OrderDetailActivity delivered = open();
        waitFor(() -> delivered.findViewById(R.id.tv_return_order).getVisibility() == View.VISIBLE);
        click(delivered, R.id.tv_return_order);
        confirm();
        waitFor(() -> ((TextView) hint().findViewById(R.id.dialog_title)).getText().toString().startsWith("配送员已接单"));
        // Three detail requests in all: the first screen's load, its reload after the accepted
        // refund, and this second screen's load, so the refused refund caused no reload.
        assertEquals(3, api.sent(InterFaceConst.ORDER_DETAIL).size());
    }
}
