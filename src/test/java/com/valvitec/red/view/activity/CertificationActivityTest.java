/*
 * Tests the real-name certification screen for a user not yet certified. A name and ID number are
 * typed in, and the button sends AUTH_CERTIFICATION. On code "0" the activity finishes with
 * RESULT_OK and updates the app's user from the response. Another code only shows the server
 * message.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private CertificationActivity activity;

    @Before
    public void open() {
        // auth_flag "0" marks the user as uncertified, the state this screen starts from.
        TestUtil.signIn(u -> u.setAuth_flag("0"));
        activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
    }

    private void fill(String name, String id) {
        ((EditText) activity.findViewById(R.id.authentication_true_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.authentication_true_name_number_et)).setText(id);
    }

    @Test
    public void sendsNameAndIdAndMarksTheUserCertified() {
        api.answer(InterFaceConst.AUTH_CERTIFICATION, "{\"code\":\"0\",\"data\":{\"sex\":\"1\",\"birthday\":\"1990-01-02\"}}");
        // The name is padded with spaces and the ID ends in a lowercase x, to check that the name
        // is trimmed and the ID is sent as typed.
        fill(" 张三 ", "11010119900102123x");
        activity.findViewById(R.id.authentication_btn).performClick();
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.AUTH_CERTIFICATION);
        // user_name is accepted either before another field or last, since the order of fields in
        // the body is not fixed here.
        assertTrue(sent, sent.contains("user_name=张三&") || sent.endsWith("user_name=张三"));
        assertTrue(sent, sent.contains("id_number=11010119900102123x"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The user held by DDApplication is updated without a new sign-in: auth_flag becomes "1"
        // and the birthday comes from the response.
        UserInfo user = DDApplication.getInstance().getUser_2();
        assertEquals("1", user.getAuth_flag());
        assertEquals("1990-01-02", user.getBirthday());
    }

    @Test
    public void buttonWaitsForBothFieldsAndARefusalOnlyShowsTheMessage() {
        fill("", "110101199001021234");
        // An empty name keeps the button disabled even when an ID is filled in.
        assertFalse(activity.findViewById(R.id.authentication_btn).isEnabled());
        fill("张三", "110101199001021234");
        assertTrue(activity.findViewById(R.id.authentication_btn).isEnabled());

        // A non-zero code with a msg is a refusal.
        api.answer(InterFaceConst.AUTH_CERTIFICATION, "{\"code\":\"1\",\"msg\":\"身份证号有误\"}");
        activity.findViewById(R.id.authentication_btn).performClick();
        waitFor(() -> "身份证号有误".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open and the user keeps auth_flag "0".
        assertFalse(activity.isFinishing());
        assertEquals("0", DDApplication.getInstance().getUser_2().getAuth_flag());
    }
}
