/*
 * Opens the home screen as a signed-in user and follows the IM sign-in through the log. The user
 * signature is fetched from TENCENT_USER_SIG with the user's id, and success is read from messages
 * logged under the testaaa tag.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertTrue;

import com.valvitec.red.ApiServer;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The IM sign-in of a signed-in user when the home screen opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityImTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /**
     * Scans every entry logged for the tag and matches the whole message, not a prefix.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("testaaa")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signsInToImWithTheServersSigAndReportsSuccess() {
        TestUtil.signIn();
        api.answer(InterFaceConst.TENCENT_USER_SIG, "{\"code\":\"0\",\"data\":{\"sig\":\"s1\"}}");
        Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        // The IM connection completes asynchronously, so the test polls until the success line is
        // logged.
        waitFor(() -> logged("im connectIM onSuccess"));
        // The request carries the signed-in user's id, which this test expects signIn to have set
        // to 42.
        assertTrue(api.lastSent(InterFaceConst.TENCENT_USER_SIG).contains("user_id=42"));
        assertTrue(logged("userid=42"));
    }
}
