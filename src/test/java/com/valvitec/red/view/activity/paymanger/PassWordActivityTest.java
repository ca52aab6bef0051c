/*
 * Exercises the platform payment password screens together: setting, changing after a check of the
 * current password, verifying, and forgetting followed by a reset. The test registers on the
 * default EventBus in signIn, collects each PassSetSuccessEvent so tests can count them, and
 * unregisters in tearDown. type presses keypad keys found by tag, hint reads the message of the
 * NoTitleHintDialog on show, and click runs pending main-looper work before clicking.
 * PassWordActivity acts on the "password_type" extra: 1 sets, 2 changes and 3 resets, and each
 * sends its own request.
 */
package com.valvitec.red.view.activity.paymanger;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.dialog.NoTitleHintDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.pass_listener.PassSetSuccessEvent;
import com.valvitec.red.view.base.DDApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassWordActivityTest {

    /**
     * The screens send a hex digest of what is typed; these are the values expected for 123456 and
     * for 654321.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";
    private static final String MD5_654321 = "c33367701511b4f6020ec61ded352059";

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Filled by onEvent; the set and reset tests each expect one event, the change test none.
     */
    private final List<PassSetSuccessEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PassSetSuccessEvent event) {
        events.add(event);
    }

    @Before
    public void signIn() {
        // The default bus outlives this test instance, so tearDown must unregister it, or later
        // events would still reach this object.
        EventBus.getDefault().register(this);
        TestUtil.signIn(u -> {
            u.setMobile("13800000000");
            u.setAuth_flag("1");
            // account_password 0 means no password is set yet, so the platform screen shows only
            // the set row.
            u.setAccount_password("0");
        });
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Types digits on the screen's password keypad. */
    private static void type(Activity activity, String digits) {
        // Each key is found by a tag holding its digit, and the delete key by the tag delete.
        View pad = activity.findViewById(R.id.passwprd);
        for (char digit : digits.toCharArray()) {
            pad.findViewWithTag(String.valueOf(digit)).performClick();
        }
    }

    /** The message of the hint dialog on show, or null. */
    private static String hint() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is dismissed, or of another kind, yields null.
        return dialog instanceof NoTitleHintDialog && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString() : null;
    }

    private static void click(View view) {
        // Running pending main-thread tasks first brings the view state up to date before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void setsThePasswordFromThePlatformScreenAndTellsTheOtherScreens() {
        ActivityController<PlatformPassWordActivity> platform = Robolectric.buildActivity(PlatformPassWordActivity.class).setup();
        assertEquals(View.VISIBLE, platform.get().findViewById(R.id.platform_pay_password).getVisibility());
        assertEquals(View.GONE, platform.get().findViewById(R.id.platform_pay_password_type).getVisibility());
        click(platform.get().findViewById(R.id.platform_pay_password));
        Intent open = shadowOf(platform.get()).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), open.getComponent().getClassName());

        PassWordActivity set = Robolectric.buildActivity(PassWordActivity.class, open).setup().get();
        api.answer(InterFaceConst.SET_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"account_password\":\"1\"}}");
        // Typing 1 and 9, then delete, leaves 1; the next five digits complete 123456 as the first
        // entry, and the second 123456 confirms it.
        type(set, "19");
        set.findViewById(R.id.passwprd).findViewWithTag("delete").performClick();
        type(set, "23456");
        type(set, "123456");
        waitFor(set::isFinishing);
        assertTrue(api.lastSent(InterFaceConst.SET_ACCOUNT_PASSWORD).contains("password=" + MD5_123456));
        // Setting posts exactly one PassSetSuccessEvent.
        assertEquals(1, events.size());
        // The account_password from the response is stored on the app's user.
        assertEquals("1", DDApplication.getInstance().getUser_2().getAccount_password());
        // Pausing and resuming makes the platform screen read the flag again, now 1, so the set
        // row gives way to the other rows.
        platform.pause().resume();
        assertEquals(View.GONE, platform.get().findViewById(R.id.platform_pay_password).getVisibility());
        assertEquals(View.VISIBLE, platform.get().findViewById(R.id.platform_pay_password_type).getVisibility());
    }

    @Test
    public void twoEntriesThatDifferAreRefusedAndEntryStartsOver() {
        Intent open = new Intent().putExtra("password_type", "1");
        PassWordActivity set = Robolectric.buildActivity(PassWordActivity.class, open).setup().get();
        api.answer(InterFaceConst.SET_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"account_password\":\"1\"}}");
        type(set, "123456");
        // Two different entries bring up the mismatch hint instead of a request.
        type(set, "654321");
        assertEquals("两次密码输入不一致", hint());
        // Confirming the hint closes it and clears both entries, so the next two entries start
        // over.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure));
        assertNull(hint());
        type(set, "654321");
        type(set, "654321");
        waitFor(set::isFinishing);
        // Only the matching pair reached the server; the mismatched pair sent nothing.
        assertEquals(1, api.sent(InterFaceConst.SET_ACCOUNT_PASSWORD).size());
        assertTrue(api.lastSent(InterFaceConst.SET_ACCOUNT_PASSWORD).contains("password=" + MD5_654321));
    }

    @Test
    public void changesThePasswordAfterTheCurrentOneIsChecked() {
        DDApplication.getInstance().getUser_2().setAccount_password("1");
        PlatformPassWordActivity platform = Robolectric.buildActivity(PlatformPassWordActivity.class).setup().get();
        // With a password already set, this row opens ModifyPassWordActivity.
        click(platform.findViewById(R.id.platform_pay_password_update));
        Intent open = shadowOf(platform).getNextStartedActivity();
        ModifyPassWordActivity check = Robolectric.buildActivity(ModifyPassWordActivity.class, open).setup().get();
        api.answer(InterFaceConst.VERIFY_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"verify_result\":\"1\"}}");
        // The check sends the digest of the current password, and verify_result 1 opens the change
        // screen with password_type 2 and finishes the check.
        type(check, "123456");
        waitFor(check::isFinishing);
        assertTrue(api.lastSent(InterFaceConst.VERIFY_ACCOUNT_PASSWORD).contains("password=" + MD5_123456));
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(PassWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("password_type"));

        PassWordActivity change = Robolectric.buildActivity(PassWordActivity.class, next).setup().get();
        // A non-zero code shows its msg and keeps the screen open for another try.
        api.answer(InterFaceConst.MODIFY_ACCOUNT_PASSWORD, "{\"code\":\"1\",\"msg\":\"与原密码相同\"}");
        type(change, "654321");
        type(change, "654321");
        waitFor(() -> "与原密码相同".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        api.answer(InterFaceConst.MODIFY_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"account_password\":\"1\"}}");
        // The next pair is accepted as new entries, which shows entry was reset after the failed
        // request.
        type(change, "654321");
        type(change, "654321");
        waitFor(change::isFinishing);
        String sent = api.lastSent(InterFaceConst.MODIFY_ACCOUNT_PASSWORD);
        // before_password is the digest checked on the previous screen, and after_password is the
        // new one.
        assertTrue(sent, sent.contains("before_password=" + MD5_123456) && sent.contains("after_password=" + MD5_654321));
        // Changing posts no PassSetSuccessEvent, unlike setting and resetting.
        assertTrue(events.isEmpty());
    }

    @Test
    public void verifyReturnsTheHashedPasswordOrOffersRetryAndTheForgetPage() {
        VerifyPassWordActivity verify = Robolectric.buildActivity(VerifyPassWordActivity.class).setup().get();
        // verify_result 0 brings up the retry hint, and cancel closes it.
        api.answer(InterFaceConst.VERIFY_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"verify_result\":\"0\"}}");
        type(verify, "111111");
        waitFor(() -> "平台密码错误，请重试".equals(hint()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conner_cancel));
        assertNull(hint());

        // Code 10004 brings up a different hint, whose confirm button opens
        // ForgetPlatformPassWordActivity while verify stays open.
        api.answer(InterFaceConst.VERIFY_ACCOUNT_PASSWORD, "{\"code\":\"10004\"}");
        type(verify, "111111");
        waitFor(() -> hint() != null && hint().startsWith("平台密码输入错误，已错误5"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure));
        assertEquals(ForgetPlatformPassWordActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertFalse(verify.isFinishing());

        api.answer(InterFaceConst.VERIFY_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"verify_result\":\"1\"}}");
        type(verify, "123456");
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // On success, verify returns RESULT_OK with the digest of the typed password as the
        // password extra.
        assertEquals(MD5_123456, shadowOf(verify).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void forgetProvesTheUserByCodeAndIdNumberThenResetsThePassword() {
        VerifyPassWordActivity verify = Robolectric.buildActivity(VerifyPassWordActivity.class).setup().get();
        // Verify is opened first so the test can check at the end that a successful reset also
        // finishes it.
        ForgetPlatformPassWordActivity forget = Robolectric.buildActivity(ForgetPlatformPassWordActivity.class).setup().get();
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"已发送\"}");
        // Asking for a code sends the signed-in mobile with sms_type 5, and the button turns into
        // a countdown.
        click(forget.findViewById(R.id.forget_getcode));
        TextView getCode = forget.findViewById(R.id.forget_getcode);
        waitFor(() -> getCode.getText().toString().endsWith("秒后重新获取"));
        String sent = api.lastSent(InterFaceConst.SEND_CODE);
        assertTrue(sent, sent.contains("mobile=13800000000") && sent.contains("sms_type=5"));

        ((TextView) forget.findViewById(R.id.forget_number_et)).setText("11010119900307");
        ((TextView) forget.findViewById(R.id.forget_number_et1)).setText("8888");
        click(forget.findViewById(R.id.authentication_btn));
        // The 14-character ID number is refused on the screen with a toast and no request; the
        // 18-character one below is sent.
        assertEquals(forget.getString(R.string.please_input_id_number_error), ShadowToast.getTextOfLatestToast());
        assertNull(api.lastSent(InterFaceConst.VERIFY_ID_NUMBER));

        ((TextView) forget.findViewById(R.id.forget_number_et)).setText("11010119900307777X");
        api.answer(InterFaceConst.VERIFY_ID_NUMBER, "{\"code\":\"0\",\"msg\":\"验证通过\"}");
        click(forget.findViewById(R.id.authentication_btn));
        // The server's success finishes the forget screen and opens PassWordActivity with
        // password_type 3.
        waitFor(forget::isFinishing);
        sent = api.lastSent(InterFaceConst.VERIFY_ID_NUMBER);
        assertTrue(sent, sent.contains("id_number=11010119900307777X") && sent.contains("captcha=8888"));
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("password_type"));

        PassWordActivity reset = Robolectric.buildActivity(PassWordActivity.class, next).setup().get();
        api.answer(InterFaceConst.RESET_ACCOUNT_PASSWORD, "{\"code\":\"0\",\"data\":{\"account_password\":\"1\"}}");
        type(reset, "654321");
        type(reset, "654321");
        waitFor(reset::isFinishing);
        sent = api.lastSent(InterFaceConst.RESET_ACCOUNT_PASSWORD);
        // The reset request carries the ID number accepted on the forget screen along with the new
        // digest.
        assertTrue(sent, sent.contains("id_number=11010119900307777X") && sent.contains("password=" + MD5_654321));
        // Resetting posts the same success event as setting.
        assertEquals(1, events.size());
        // The verify screen opened earlier is finished as well once the reset succeeds.
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aCodeTheServerDidNotSendLeavesTheButtonToTryAgain() {
        ForgetPlatformPassWordActivity forget = Robolectric.buildActivity(ForgetPlatformPassWordActivity.class).setup().get();
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"1\",\"msg\":\"发送太频繁\"}");
        click(forget.findViewById(R.id.forget_getcode));
        // A non-zero code shows msg as a toast.
        waitFor(() -> "发送太频繁".equals(ShadowToast.getTextOfLatestToast()));
        TextView getCode = forget.findViewById(R.id.forget_getcode);
        // No countdown starts: the button stays clickable and keeps its original label.
        assertTrue(getCode.isClickable());
        assertEquals(forget.getString(R.string.send_verification_code), getCode.getText().toString());
    }
}
