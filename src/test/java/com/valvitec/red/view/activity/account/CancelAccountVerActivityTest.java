/*
 * Walks the account-cancellation chain the way settings reaches it. Settings starts the notice for
 * a result with request code 2, and the notice starts the code check for a result. Robolectric
 * does not link these activities, so each result is handed back by hand with receiveResult on the
 * intent that started that screen. setUp builds all three screens so each test drives the code
 * check and then inspects both callers.
 */
package com.valvitec.red.view.activity.account;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginOutEvent;
import com.valvitec.red.view.activity.PersonalSetActivity;
import com.valvitec.red.view.base.DDApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Cancelling the account from settings: the notice, then the code check, whose result goes back. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountVerActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Non-null only when the screen posted a LoginOutEvent while this object was registered.
     */
    private LoginOutEvent loginOut;
    private PersonalSetActivity settings;
    private CancelAccountActivity notice;
    private CancelAccountVerActivity activity;
    /**
     * opened is the settings-to-notice start and next is the notice-to-check start. Both are kept
     * so results go back to the exact intents that started each screen.
     */
    private ShadowActivity.IntentForResult opened;
    private ShadowActivity.IntentForResult next;

    @Subscribe
    public void onEvent(LoginOutEvent event) {
        loginOut = event;
    }

    @Before
    public void setUp() throws Exception {
        TestUtil.signIn();
        settings = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        click(settings.findViewById(R.id.set_close_rl));
        opened = shadowOf(settings).getNextStartedActivityForResult();
        // Pins the request code settings uses to start the notice.
        assertEquals(2, opened.requestCode);
        notice = Robolectric.buildActivity(CancelAccountActivity.class, opened.intent).setup().get();
        click(notice.findViewById(R.id.tv_agree));
        next = shadowOf(notice).getNextStartedActivityForResult();
        assertEquals(CancelAccountVerActivity.class.getName(), next.intent.getComponent().getClassName());
        // Agreeing does not close the notice. It must stay open to relay the code check's result,
        // and the first test expects it to finish only when that result arrives.
        assertFalse(notice.isFinishing());
        activity = Robolectric.buildActivity(CancelAccountVerActivity.class, next.intent).setup().get();
    }

    @Test
    public void aConfirmedCodeCancelsTheAccountAndSignsOut() {
        // The phone is shown masked. The unmasked 13812345678 is what the send-code request
        // carries.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        api.answer(InterFaceConst.CANCEL_ACCOUNT, "{\"code\":\"0\",\"msg\":\"cancelled\"}");
        click(activity.findViewById(R.id.tv_get_vercode));
        waitFor(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
        String send = api.lastSent(InterFaceConst.SEND_CODE);
        // The test pins sms_type 6 for this screen's code request.
        assertTrue(send, send.contains("mobile=13812345678") && send.contains("sms_type=6"));
        TextView getCode = activity.findViewById(R.id.tv_get_vercode);
        // Once the code is sent, the button shows a 60-second countdown and ignores clicks.
        assertEquals("60秒", getCode.getText().toString());
        assertFalse(getCode.isClickable());

        ((EditText) activity.findViewById(R.id.et_ver_code)).setText(" 3333 ");
        // The typed code has spaces around it, yet the request carries captcha=3333, so the screen
        // trims it before sending.
        click(activity.findViewById(R.id.tv_next));
        // The next tap only shows a confirm dialog. The cancel request goes out when the dialog's
        // confirm button is clicked.
        Dialog hint = ShadowDialog.getLatestDialog();
        EventBus.getDefault().register(this);
        try {
            click(hint.findViewById(R.id.conner_sure));
            waitFor(activity::isFinishing);
            // Sign-out must also empty the stored UserInfo rows. Waiting on that separately from
            // finishing avoids depending on which happens first.
            waitFor(() -> DaoUtils.getInstance().quaryAll(UserInfo.class).isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        String sent = api.lastSent(InterFaceConst.CANCEL_ACCOUNT);
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("captcha=3333"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(DDApplication.getInstance().isLogin());
        assertNotNull(loginOut);

        // the result goes back through the notice to settings, which closes with it
        shadowOf(notice).receiveResult(next.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(notice.isFinishing());
        // The check's result code and intent are forwarded unchanged at each hop, so RESULT_OK
        // must survive two hops for settings to close with it.
        shadowOf(settings).receiveResult(opened.intent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void theCodeButtonCountsDownToItsLabelAndARefusalKeepsTheAccount() {
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        api.answer(InterFaceConst.CANCEL_ACCOUNT, "{\"code\":\"1\",\"msg\":\"wrong code\"}");
        TextView getCode = activity.findViewById(R.id.tv_get_vercode);
        click(getCode);
        waitFor(() -> "60秒".equals(getCode.getText().toString()));
        // The main looper's clock is advanced by hand. After 30 seconds the label is still a
        // seconds count and not clickable. Another 31 seconds passes the 60-second mark, and the
        // original label and clickability return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(getCode.getText().toString().matches("\\d+秒"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isClickable());
        assertEquals("获取验证码", getCode.getText().toString());

        // A refused code toasts the server's msg. The screen, the notice and settings all stay
        // open, and the user stays signed in.
        click(activity.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.conner_sure));
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(DDApplication.getInstance().isLogin());
        assertFalse(notice.isFinishing());
        assertFalse(settings.isFinishing());
    }
}
