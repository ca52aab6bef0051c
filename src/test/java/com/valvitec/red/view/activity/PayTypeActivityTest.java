/*
 * Tests the older payment chooser, PayTypeActivity. It covers how the order total is worked out
 * and shown, and which submit endpoint each jump_pay_type uses. It also covers where the flow goes
 * after HY_PAY, and the identity checks that must pass before a direct order is sent. Each test
 * first signs in and stubs open credit, then reads the request bodies back from the ApiServer
 * rule.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.PayInterFaceBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.pay.PayInterfaceActivity;
import com.valvitec.red.view.activity.face.FaceLivenessExpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTypeActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Held so a test can switch auth_flag between the pages it opens.
     */
    private UserInfo user;

    @Before
    public void signIn() {
        user = TestUtil.signIn();
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"greyListInd\":\"NO\",\"amtStas\":\"1\",\"credit_flag\":\"1\",\"open_flag\":\"1\",\"wzCanUseLimtAmt\":1000}}");
    }

    private static PayTypeActivity open(Intent start) {
        return Robolectric.buildActivity(PayTypeActivity.class, start).setup().get();
    }

    @Test
    public void productOrderIsSubmittedWithTheChosenWayAndPaidOnThePayPage() {
        api.answer(InterFaceConst.SUBMIT_ORDER, "{\"code\":\"0\",\"data\":{\"order_id\":\"o1\"}}");
        api.answer(InterFaceConst.HY_PAY, "{\"code\":\"0\",\"data\":{\"redirectUrl\":\"https://pay.example/o1\"}}");
        Intent start = new Intent().putExtra("jump_pay_type", "0").putExtra("shop_id", "9").putExtra("product_id", "p1")
                .putExtra("product_num", "3").putExtra("product_fee", "12.5").putExtra("order_type", 1);
        PayTypeActivity activity = open(start);
        // With no order_fee extra, the total is product_fee × product_num: 12.5 × 3 = 37.50. The
        // same value is sent as order_fee.
        assertEquals("37.50", ((android.widget.TextView) activity.findViewById(R.id.activity_pay_type_three_content_money)).getText().toString());
        // The default method submits pay_type 2 through SUBMIT_ORDER. HY_PAY's redirectUrl then
        // opens the pay page for o1.
        click(activity, R.id.pay_type_sure_pay_btn);
        Intent next = started(activity);
        String order = api.lastSent(InterFaceConst.SUBMIT_ORDER);
        assertTrue(order, order.contains("pay_type=2") && order.contains("order_fee=37.50") && order.contains("send_type=1")
                && order.contains("\"product_id\":\"p1\",\"product_num\":\"3\""));
        assertTrue(api.lastSent(InterFaceConst.HY_PAY).contains("order_id=o1"));
        assertEquals(PayInterfaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pay.example/o1", next.getStringExtra("home_url"));
        assertEquals("o1", next.getStringExtra("order_id"));
    }

    @Test
    public void scanAndDirectOrdersGoToTheirOwnSubmitAndWithoutAPayPageEndPaid() {
        api.answer(InterFaceConst.SCAN_SUBMIT_ORDER, "{\"code\":\"0\",\"data\":{\"order_id\":\"o2\"}}");
        api.answer(InterFaceConst.ORDER_SUBMIT_DIRECT, "{\"code\":\"0\",\"data\":{\"order_id\":\"o3\"}}");
        // HY_PAY's data has no redirectUrl, so the scan order goes to PaySuccessActivity instead
        // of a pay page.
        api.answer(InterFaceConst.HY_PAY, "{\"code\":\"0\",\"data\":{}}");
        PayTypeActivity scan = open(new Intent().putExtra("jump_pay_type", "1").putExtra("shop_id", "9").putExtra("order_fee", "20"));
        // Choosing the third row sends the scan order with pay_type 3.
        click(scan, R.id.activity_pay_type_three_rl);
        click(scan, R.id.pay_type_sure_pay_btn);
        Intent next = started(scan);
        assertTrue(api.lastSent(InterFaceConst.SCAN_SUBMIT_ORDER).contains("pay_type=3"));
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success page gets a DataBean whose pay_fee is the order_fee of 20, formatted as
        // 20.00.
        assertEquals("20.00", ((PayInterFaceBean.DataBean) next.getSerializableExtra("data")).getPay_fee());

        // jump_pay_type 4 uses ORDER_SUBMIT_DIRECT without picking a row, and formats the fee the
        // same way.
        PayTypeActivity direct = open(new Intent().putExtra("jump_pay_type", "4").putExtra("shop_id", "9").putExtra("order_fee", "20"));
        click(direct, R.id.pay_type_sure_pay_btn);
        started(direct);
        assertTrue(api.lastSent(InterFaceConst.ORDER_SUBMIT_DIRECT).contains("order_fee=20.00"));
    }

    @Test
    public void theRebateWayNeedsACheckedIdentityFirst() {
        // auth_flag 0 leads to CertificationActivity. With 1, the face liveness page comes next
        // instead, and in neither case is the direct order submitted.
        user.setAuth_flag("0");
        PayTypeActivity uncertified = open(new Intent().putExtra("jump_pay_type", "4").putExtra("order_fee", "20"));
        click(uncertified, R.id.pay_type_sure_pay_btn);
        assertEquals(CertificationActivity.class.getName(), shadowOf(uncertified).getNextStartedActivity().getComponent().getClassName());
        user.setAuth_flag("1");
        PayTypeActivity noFace = open(new Intent().putExtra("jump_pay_type", "4").putExtra("order_fee", "20"));
        click(noFace, R.id.pay_type_sure_pay_btn);
        assertEquals(FaceLivenessExpActivity.class.getName(), shadowOf(noFace).getNextStartedActivity().getComponent().getClassName());
        assertNull(api.lastSent(InterFaceConst.ORDER_SUBMIT_DIRECT));
    }
}
