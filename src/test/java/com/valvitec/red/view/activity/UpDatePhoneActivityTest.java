/*
 * Walks the two-step phone-number change, starting from the profile screen. setUp signs in, opens
 * the profile, clicks its account row and builds the first step from the intent the profile
 * started for result. It keeps that intent so results can be handed back by hand. The main test
 * proves the old number with an SMS code, opens the second step for result, sends the new number
 * and code, then feeds each result back up the chain. The other two tests end on the first step,
 * at the local checks or at a refused code.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Changing the phone number, from the profile's account row. */
@RunWith(RobolectricTestRunner.class)
public class UpDatePhoneActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private PersonalInfoActivity profile;
    /**
     * The profile's request intent is needed again when the first step's result is passed back to
     * the profile.
     */
    private Intent oldStep;
    private UpDatePhoneActivity first;

    @Before
    public void setUp() throws Exception {
        TestUtil.signIn();
        profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(profile.findViewById(R.id.personal_account_rl));
        oldStep = shadowOf(profile).getNextStartedActivityForResult().intent;
        first = Robolectric.buildActivity(UpDatePhoneActivity.class, oldStep).setup().get();
    }

    /**
     * Setting text fires the field's text watchers, so the submit button's enabled state follows
     * what is typed.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void provesTheOldNumberThenSwitchesToTheNewOne() {
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        api.answer(InterFaceConst.USER_VERIFIC_MOBILE, "{\"code\":\"0\",\"msg\":\"ok\"}");
        api.answer(InterFaceConst.USER_INFO_PHONE, "{\"code\":\"0\",\"msg\":\"changed\"}");
        // The test expects this to be the number of the user that TestUtil.signIn stores; any
        // other number is refused.
        type(first, R.id.update_old_phone, "13812345678");
        click(first.findViewById(R.id.update_old_get_code));
        waitFor(() -> api.lastSent(InterFaceConst.SEND_CODE) != null);
        // The old number is verified with sms_type=3, and the new one below with sms_type=4.
        assertTrue(api.lastSent(InterFaceConst.SEND_CODE).contains("sms_type=3"));
        // Submit stays disabled until a code is typed.
        assertFalse(first.findViewById(R.id.update_old_btn_submit).isEnabled());
        type(first, R.id.update_old_code_number, "1111");
        assertTrue(first.findViewById(R.id.update_old_btn_submit).isEnabled());
        click(first.findViewById(R.id.update_old_btn_submit));
        waitFor(() -> shadowOf(first).peekNextStartedActivityForResult() != null);
        String proof = api.lastSent(InterFaceConst.USER_VERIFIC_MOBILE);
        // The verify request carries the signed-in user's id, 42, along with the old number and
        // its code.
        assertTrue(proof, proof.contains("user_id=42") && proof.contains("before_mobile=13812345678") && proof.contains("before_captcha=1111"));

        ShadowActivity.IntentForResult next = shadowOf(first).getNextStartedActivityForResult();
        // The second step is started for result with UP_PHONE_CODE, which is how its result is
        // routed back to this step.
        assertEquals(UpDatePhoneActivity.UP_PHONE_CODE, next.requestCode);
        UpDatePhoneTwoActivity second = Robolectric.buildActivity(UpDatePhoneTwoActivity.class, next.intent).setup().get();
        type(second, R.id.update_new_phone, "13900000009");
        click(second.findViewById(R.id.update_new_get_code));
        // Two recorded sends mean the second one, for the new number, has gone out.
        waitFor(() -> api.sent(InterFaceConst.SEND_CODE).size() == 2);
        // Both forms are accepted, so the check passes whether the mobile parameter sits in the
        // middle of the body or at its end.
        assertTrue(api.lastSent(InterFaceConst.SEND_CODE).contains("mobile=13900000009&") || api.lastSent(InterFaceConst.SEND_CODE).endsWith("mobile=13900000009"));
        assertTrue(api.lastSent(InterFaceConst.SEND_CODE).contains("sms_type=4"));
        type(second, R.id.update_new_code_number, "2222");
        click(second.findViewById(R.id.update_new_btn_submit));
        waitFor(second::isFinishing);
        String sent = api.lastSent(InterFaceConst.USER_INFO_PHONE);
        // The final change request carries both pairs: the old number with its code and the new
        // number with its code.
        assertTrue(sent, sent.contains("before_mobile=13812345678") && sent.contains("before_captcha=1111")
                && sent.contains("after_mobile=13900000009") && sent.contains("after_captcha=2222"));
        // The in-memory user changes at once; the stored row is polled because its write may land
        // later.
        assertEquals("13900000009", DDApplication.getInstance().getUser_2().getMobile());
        waitFor(() -> "13900000009".equals(((UserInfo) DaoUtils.getInstance().quaryAll(UserInfo.class).get(0)).getMobile()));

        // the results travel back: the first step closes, the profile shows the new number
        shadowOf(first).receiveResult(next.intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(first.isFinishing());
        shadowOf(profile).receiveResult(oldStep, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        // The profile masks the middle four digits: 13900000009 shows as 139****0009.
        assertEquals("139****0009", ((TextView) profile.findViewById(R.id.personal_account)).getText().toString());
    }

    @Test
    public void anotherNumberOrAShortOneIsRefusedBeforeAnyRequest() {
        // 13800000000 has eleven digits but is not the signed-in number, so it is refused when a
        // code is requested.
        type(first, R.id.update_old_phone, "13800000000");
        click(first.findViewById(R.id.update_old_get_code));
        assertEquals("您输入的旧手机号有误", ShadowToast.getTextOfLatestToast());
        // A ten-digit number fails the format check at submit, even though a code is filled in.
        type(first, R.id.update_old_phone, "1381234567");
        type(first, R.id.update_old_code_number, "1111");
        click(first.findViewById(R.id.update_old_btn_submit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A request count of zero proves both refusals happened before any network call.
        assertEquals(0, api.server.getRequestCount());
    }

    @Test
    public void aWrongCodeStaysOnTheFirstStep() {
        // Code "1" from the verify endpoint stands for a wrong code.
        api.answer(InterFaceConst.USER_VERIFIC_MOBILE, "{\"code\":\"1\",\"msg\":\"bad\"}");
        type(first, R.id.update_old_phone, "13812345678");
        type(first, R.id.update_old_code_number, "0000");
        click(first.findViewById(R.id.update_old_btn_submit));
        waitFor(() -> "账号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No second step is started and the first step stays open.
        assertNull(shadowOf(first).getNextStartedActivityForResult());
        assertFalse(first.isFinishing());
    }
}
