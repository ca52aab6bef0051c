/*
 * Tests the courier application form: a location fix, an SMS code request, the application itself,
 * and the review screen that follows. The fix comes from the amap.* system properties, which the
 * first test sets before building the screen and noFix clears after every test; the other two
 * tests set neither properties nor permissions, so their form has no fix. Server answers come from
 * the ApiServer rule, and each test checks both what was sent and how the screen reacts: toasts,
 * finishing, or the next screen started.
 */
package com.valvitec.red.view.activity.ship;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.nextScreen;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Applying as a courier, as MineFragment and IdTypeSendActivity open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class SendCourierActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @After
    public void noFix() {
        // System properties live for the whole JVM, so a fix set by one test would otherwise reach
        // every later one.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        System.clearProperty("amap.city");
    }

    @Test
    public void appliesWithTheCodeAndTheLocationFixThenShowsTheReview() {
        System.setProperty("amap.latitude", "30.25");
        System.setProperty("amap.longitude", "120.16");
        System.setProperty("amap.city", "杭州市");
        // Both location permissions are granted on the application so the form can get a fix; the
        // looper is then idled so the fix arrives and the city fills et_area before the assertion.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SendCourierActivity activity = Robolectric.buildActivity(SendCourierActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州市", text(activity, R.id.et_area));

        // The code request succeeds with code "0"; its msg becomes the toast the test waits for,
        // and the request carries the phone and sms_type=1.
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"发送成功\"}");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        click(activity.findViewById(R.id.tv_get_vercode));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = api.lastSent(InterFaceConst.SEND_CODE);
        assertTrue(code, code.contains("mobile=13800000000") && code.contains("sms_type=1"));
        // Once the code is sent, the code button shows a countdown whose label ends with the
        // seconds-left suffix.
        waitFor(() -> text(activity, R.id.tv_get_vercode).endsWith("秒后重新获取"));

        api.answer(InterFaceConst.SEND_SHIP_APPLY, "{\"code\":\"0\",\"msg\":\"ok\"}");
        ((EditText) activity.findViewById(R.id.et_ver_code)).setText("1234");
        // A successful application finishes the form and starts the review screen; latitude 30.25
        // goes out as location_y and longitude 120.16 as location_x.
        click(activity.findViewById(R.id.tv_send));
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.SEND_SHIP_APPLY);
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("mobile=13800000000") && sent.contains("captcha=1234")
                && sent.contains("location_x=120.16") && sent.contains("location_y=30.25"));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipExamineActivity.class.getName(), review.getComponent().getClassName());

        api.answer(InterFaceConst.SHIP_DELIVER_STATUS, "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"status\":1}}");
        // The review screen is built from the intent the form started, so it gets whatever extras
        // the form put in it.
        ShipExamineActivity exam = Robolectric.buildActivity(ShipExamineActivity.class, review).setup().get();
        waitFor(() -> exam.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // replaceAll keeps only user_id=42 when the request contains it: for example,
        // "a=1&user_id=42&b=2" becomes "user_id=42". Without it the whole request is returned and
        // the comparison fails.
        assertEquals("user_id=42", api.lastSent(InterFaceConst.SHIP_DELIVER_STATUS).replaceAll(".*(user_id=42).*", "$1"));
        // Status 1 is the submitted state, in which the reapply button is hidden.
        assertEquals("您已成功提交申请！", text(exam, R.id.tv_exam_title));
        assertEquals(View.GONE, exam.findViewById(R.id.tv_send).getVisibility());
    }

    @Test
    public void emptyFieldsAreRefusedAndNoFixSendsNoCoordinates() {
        // No permissions and no properties are given here, so the form has no fix.
        SendCourierActivity activity = Robolectric.buildActivity(SendCourierActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_get_vercode));
        // An empty phone number blocks both the code button and the apply button with the same
        // toast, and an empty code blocks applying; the assertion below shows none of these
        // reached the server.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tv_send));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        click(activity.findViewById(R.id.tv_send));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(api.sent(InterFaceConst.SEND_CODE).isEmpty() && api.sent(InterFaceConst.SEND_SHIP_APPLY).isEmpty());

        // a refused code lets the button be tapped again; a refused application stays on the form
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"1\",\"msg\":\"太频繁\"}");
        click(activity.findViewById(R.id.tv_get_vercode));
        waitFor(() -> "太频繁".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code request, the code button is clickable again.
        assertTrue(activity.findViewById(R.id.tv_get_vercode).isClickable());
        api.answer(InterFaceConst.SEND_SHIP_APPLY, "{\"code\":\"1\",\"msg\":\"验证码错误\"}");
        ((EditText) activity.findViewById(R.id.et_ver_code)).setText("1");
        click(activity.findViewById(R.id.tv_send));
        // utilcode's ToastUtils shows this one
        waitFor(() -> "验证码错误".equals(TestUtil.toast()));
        String sent = api.lastSent(InterFaceConst.SEND_SHIP_APPLY);
        // Without a fix the application carries no location_x key at all.
        assertFalse(sent, sent.contains("location_x"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theIntroductionOpensTheWebPageAndAnUnverifiedUserIsSentToCertification() {
        SendCourierActivity activity = Robolectric.buildActivity(SendCourierActivity.class).setup().get();
        // title_right opens the introduction page, built from BASEURL plus the page path.
        click(activity.findViewById(R.id.title_right));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(InterFaceConst.BASEURL + "dist/delivery-introduce.html", web.getStringExtra("home_url"));

        // With auth_flag "0", the apply button sends the user to certification even though the
        // form is empty, and lastSent returns null since nothing went to that endpoint.
        com.valvitec.red.view.base.DDApplication.getInstance().getUser_2().setAuth_flag("0");
        click(activity.findViewById(R.id.tv_send));
        assertEquals(CertificationActivity.class.getName(), nextScreen(activity));
        assertNull(api.lastSent(InterFaceConst.SEND_SHIP_APPLY));
    }
}
