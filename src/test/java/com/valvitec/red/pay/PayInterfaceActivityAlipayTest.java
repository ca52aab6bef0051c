/*
 * Checks PayInterfaceActivity when the cashier hands it an Alipay order string with pay_type 7 and
 * jump_pay_type 0. The activity views the order URI through an intent and, on coming back, queries
 * HY_FIND_ORDER to choose the result page. The first test registers an activity for the alipays
 * scheme in ShadowPackageManager so that intent resolves. The second test registers none and
 * expects the page to close without starting anything. Both tests build the activity through
 * start(), so they get the same extras.
 */
package com.valvitec.red.pay;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.valvitec.red.ApiServer;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.PayFailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** PayInterfaceActivity as the cashier starts it after ALI_PAY: the order goes to the Alipay app. */
@RunWith(RobolectricTestRunner.class)
public class PayInterfaceActivityAlipayTest {

    /**
     * A URI in the alipays scheme, which the intent filter in the first test matches so that the
     * view intent resolves.
     */
    private static final String ORDER_INFO = "alipays://platformapi/startapp?o1";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    /**
     * setup() drives the activity to resumed with the cashier's extras, and the controller is
     * returned so a test can pause and resume it.
     */
    private static ActivityController<PayInterfaceActivity> start() {
        Intent fromCashier = new Intent().putExtra("entry_type", 0).putExtra("order_id", "o1").putExtra("jump_pay_type", "0")
                .putExtra("order_info", ORDER_INFO).putExtra("pay_type", "7").putExtra("is_stages", false);
        return Robolectric.buildActivity(PayInterfaceActivity.class, fromCashier).setup();
    }

    @Test
    public void backFromTheAlipayAppAnUnpaidOrderEndsOnThePayFailPage() {
        ComponentName alipayApp = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        // Without this component and filter no activity handles an alipays URI, which is the case
        // the second test depends on.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(alipayApp);
        packages.addIntentFilterForActivity(alipayApp, filter);
        api.answer(InterFaceConst.HY_FIND_ORDER, "{\"code\":\"1\",\"msg\":\"unpaid\"}");
        ActivityController<PayInterfaceActivity> controller = start();
        PayInterfaceActivity activity = controller.get();
        assertEquals(Uri.parse(ORDER_INFO), shadowOf(activity).getNextStartedActivity().getData());

        // A pause followed by a resume mimics returning from the Alipay app. The test then polls
        // for the next started activity, which appears once the unpaid answer to the order query
        // has been handled.
        controller.pause().resume();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        controller.pause();
        assertTrue(api.lastSent(InterFaceConst.HY_FIND_ORDER).contains("order_id=o1"));
        assertEquals(PayFailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("o1", next[0].getStringExtra("order_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheAlipayAppItClosesUnpaid() {
        ActivityController<PayInterfaceActivity> controller = start();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
        controller.pause();
    }
}
