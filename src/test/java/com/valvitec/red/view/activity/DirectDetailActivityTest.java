/*
 * Tests the order detail screen opened with an order_id. The screen requests ORDER_DETAIL with
 * that id and fills the number, amount, payment type and notes from the answer. For this order it
 * shows the stages button, and a tap opens the bank web page with the loan H5 address and the
 * order id. The test waits for the order number to appear, which marks the answer as bound before
 * the other fields are read.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class DirectDetailActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void paidOrderShowsItsPaymentAndAStagesOrderOffersTheLoanPage() {
        // With order_status 11 and pay_type 1 the test expects the stages button and this payment
        // type string. A non-empty order_notes makes the notes row visible.
        api.answer(InterFaceConst.ORDER_DETAIL, "{\"code\":\"0\",\"data\":{\"order_id\":\"o1\",\"order_code\":\"NO123\",\"shop_name\":\"Tea House\","
                + "\"order_fee\":\"30\",\"pay_time\":\"2026-01-02 10:00\",\"pay_type\":\"1\",\"order_status\":\"11\",\"order_notes\":\"no ice\"}}");
        DirectDetailActivity activity = Robolectric.buildActivity(DirectDetailActivity.class, new Intent().putExtra("order_id", "o1")).setup().get();
        TextView number = activity.findViewById(R.id.order_no_text);
        waitFor(() -> "NO123".equals(number.getText().toString()));
        assertTrue(api.lastSent(InterFaceConst.ORDER_DETAIL).contains("order_id=o1"));
        // order_fee 30 is shown as the currency string resource followed by the amount with two
        // decimals, 30.00.
        assertEquals(activity.getString(R.string.doller) + "30.00", ((TextView) activity.findViewById(R.id.doller)).getText().toString());
        assertEquals(activity.getString(R.string.pay_type_zhongyuan), ((TextView) activity.findViewById(R.id.pay_type_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.order_notes_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_aging).getVisibility());
        activity.findViewById(R.id.btn_aging).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankWebActivity.class.getName(), next.getComponent().getClassName());
        // home_url carries the loan H5 address constant unchanged.
        assertEquals(InterFaceConst.TIKUAN_H5, next.getStringExtra("home_url"));
        assertEquals("o1", next.getStringExtra("order_id"));
    }
}
