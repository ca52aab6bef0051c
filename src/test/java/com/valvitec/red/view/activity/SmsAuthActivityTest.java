/*
 * Drives the SMS check screen against a stubbed API. It answers the send-code endpoint, calls the
 * activity's send method directly, then moves the main looper's clock forward to watch the
 * get-code button lock during the countdown and unlock when it ends.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** SMS check: nothing in the app opens it or calls its send, so the test sends as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class SmsAuthActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void sendsACodeAndBlocksTheButtonUntilTheCountdownEnds() {
        // The answer is registered before the activity exists, so the request that startGetCode
        // sends finds it already waiting.
        api.answer(InterFaceConst.SEND_CODE, "{\"code\":\"0\",\"msg\":\"sent\"}");
        SmsAuthActivity activity = Robolectric.buildActivity(SmsAuthActivity.class).setup().get();
        assertEquals("短信验证", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        TextView button = activity.findViewById(R.id.get_code);
        activity.startGetCode("13800000001");
        // The toast shows the msg from the stubbed answer, so once it reads "sent" the response
        // has been handled and the countdown has begun.
        waitFor(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
        // sms_type=2 is the type this screen sends; the phone-change screens send 3 and 4.
        assertTrue(api.lastSent(InterFaceConst.SEND_CODE).contains("sms_type=2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(button.isClickable());
        // After ten idle seconds the pattern accepts any remaining count from 40 to 59, so small
        // timing drift does not fail the test; the message argument prints the real text on
        // failure.
        assertTrue(button.getText().toString(), button.getText().toString().matches("[45]\\d秒后重新获取"));
        // Ten plus 51 idle seconds, 61 in all, must outlast the whole countdown for the button to
        // become clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(button.isClickable());
        assertEquals("获取验证码", button.getText().toString());
    }
}
