/*
 * Runs the two pages that end a payment under Robolectric. Each page starts from a hand-built
 * Intent, not from a real payment. PaySuccessActivity gets a DataBean parsed from JSON under the
 * "data" extra. The tests read the labels it fills, then check which activity a click, or the page
 * itself, starts next.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages that end a payment: PaySuccessActivity with the paid order, PayFailActivity with an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    /**
     * A new instance is made for each test. answer stubs an endpoint's reply, and lastSent returns
     * the last request body sent to that endpoint.
     */
    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /** What PayInterfaceActivity puts: the first row of HY_FIND_ORDER. */
    private static PaySuccessActivity open(String paid) {
        // Gson maps the snake_case keys straight onto DataBean fields, so a key left out of the
        // JSON, such as old_pay_type, leaves that field as the bean initialises it.
        Intent intent = new Intent().putExtra("data", new Gson().fromJson(paid, PayInterFaceBean.DataBean.class));
        // setup() takes the activity through create, start and resume, so every label is already
        // filled when the test reads it.
        return Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    @Test
    public void paidOrderShowsHowAndHowMuchAndLeadsToTheOrderAndTheList() {
        // pay_type 8 must show the pay_pocket string. The fee 25 is shown with two decimals after
        // the currency sign. With no old_pay_type, the stages row stays hidden.
        PaySuccessActivity activity = open("{\"order_id\":\"o1\",\"pay_type\":\"8\",\"pay_fee\":\"25\"}");
        assertEquals(activity.getString(R.string.pay_pocket), text(activity, R.id.pay_type));
        assertEquals(activity.getString(R.string.doller) + "25.00", text(activity, R.id.pay_money));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_stages_layout).getVisibility());
        activity.findViewById(R.id.title_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("order_id"));

        // A second page, with pay_type 7, checks the other button. It leads to the order list
        // rather than to one order.
        PaySuccessActivity other = open("{\"order_id\":\"o1\",\"pay_type\":\"7\",\"pay_fee\":\"25\"}");
        other.findViewById(R.id.tv_no_stagess).performClick();
        assertEquals(OrderFragmentActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidDownPaymentGoesOnToTheRestInStages() {
        // This is stubbed before opening because a down-payment page calls ALI_PAY_STAGES for the
        // rest by itself, with no click. That is why the test waits for a started activity.
        api.answer(InterFaceConst.ALI_PAY_STAGES, "{\"code\":\"0\",\"data\":{\"result\":\"rest-info\"}}");
        PaySuccessActivity huabei = open("{\"order_id\":\"o2\",\"pay_type\":\"7\",\"pay_fee\":\"75\",\"old_pay_type\":6,\"loan_fee\":\"225\"}");
        // 75% equals loan_fee 225 out of 75 + 225 = 300, and ¥225 is loan_fee itself.
        assertEquals("剩余75% 免息分期 ¥225", text(huabei, R.id.tv_stagess));
        // A one-slot array is used because a lambda can capture only effectively final locals, yet
        // the started Intent has to come out of the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(huabei).getNextStartedActivity()) != null);
        assertTrue(api.lastSent(InterFaceConst.ALI_PAY_STAGES).contains("order_id=o2"));
        assertEquals(PayInterfaceActivity.class.getName(), next[0].getComponent().getClassName());
        // old_pay_type 6 becomes the next page's pay_type string, and the stub's result is passed
        // on unchanged as order_info.
        assertEquals("6", next[0].getStringExtra("pay_type"));
        assertEquals("rest-info", next[0].getExtras().get("order_info"));

        // With old_pay_type 1, the pay page is pointed at TIKUAN_H5 instead, and its Intent is
        // read without waiting. 90% is 270 out of 30 + 270 = 300.
        PaySuccessActivity zhongyuan = open("{\"order_id\":\"o3\",\"pay_type\":\"8\",\"pay_fee\":\"30\",\"old_pay_type\":1,\"loan_fee\":\"270\"}");
        assertEquals("剩余90% 免息分期 ¥270", text(zhongyuan, R.id.tv_stagess));
        Intent loan = shadowOf(zhongyuan).getNextStartedActivity();
        assertEquals(PayInterfaceActivity.class.getName(), loan.getComponent().getClassName());
        assertEquals("1", loan.getStringExtra("pay_type"));
        assertEquals(InterFaceConst.TIKUAN_H5, loan.getExtras().get("home_url"));
    }

    @Test
    public void unpaidOrderPageLeadsBackToTheOrder() {
        // PayFailActivity needs only an order_id extra. Its look-order button opens that order and
        // also finishes the page.
        PayFailActivity activity = Robolectric.buildActivity(PayFailActivity.class, new Intent().putExtra("order_id", "o1")).setup().get();
        activity.findViewById(R.id.tv_look_order).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("order_id"));
        assertTrue(activity.isFinishing());
    }
}
