/*
 * Tests the nickname editor against a local API server rule. The field opens with the signed-in
 * user's nickname, and the title-bar save button trims the entry and sends it. On a success code
 * the screen sets RESULT_OK and finishes, and both the in-memory user and the stored UserInfo row
 * get the new name. A blank entry is rejected with a toast before any request. A non-zero code
 * leaves the screen open, shows the server's message and keeps the old name.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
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
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The nickname, as the profile opens it (request 112, no extras). */
@RunWith(RobolectricTestRunner.class)
public class ModifyNameActivityTest {

    /**
     * JUnit builds a fresh rule per test, so each test queues its own answers before the click
     * that triggers the request.
     */
    @Rule
    public final ApiServer api = new ApiServer();
    private ModifyNameActivity activity;
    private EditText name;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built, because the field is filled from the signed-in
        // user when the screen is created; the first assertion expects the sign-in nickname.
        TestUtil.signIn();
        activity = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        name = activity.findViewById(R.id.me_nickname_text);
    }

    @Test
    public void savesTheNicknameAndReturnsOk() {
        assertEquals("Ann", name.getText().toString());
        api.answer(InterFaceConst.USER_INFO_MODIFY, "{\"code\":\"0\",\"msg\":\"saved\",\"data\":{\"user_id\":\"42\",\"token\":\"tok\",\"nick_name\":\"Bea\"}}");
        name.setText(" Bea ");
        click(activity.findViewById(R.id.title_right));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The regex accepts nick_name=Bea anywhere in the form body, bounded by & or the ends, so
        // field order does not matter, while a longer value such as Beat would fail; the padded
        // input proves the spaces were trimmed.
        assertTrue(api.lastSent(InterFaceConst.USER_INFO_MODIFY).matches("(.*&)?nick_name=Bea(&.*)?"));
        assertEquals("Bea", DDApplication.getInstance().getUser_2().getNick_name());
        // The stored row is awaited on its own, since the test does not assume the database write
        // is done by the time the activity finishes.
        waitFor(() -> "Bea".equals(((UserInfo) DaoUtils.getInstance().quaryAll(UserInfo.class).get(0)).getNick_name()));
    }

    @Test
    public void aBlankNameOrARefusalKeepsTheScreen() {
        name.setText("  ");
        click(activity.findViewById(R.id.title_right));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A request count of zero proves the blank check runs before any network call.
        assertEquals(0, api.server.getRequestCount());

        api.answer(InterFaceConst.USER_INFO_MODIFY, "{\"code\":\"1\",\"msg\":\"name taken\"}");
        name.setText("Bea");
        click(activity.findViewById(R.id.title_right));
        waitFor(() -> "name taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The in-memory user still has the sign-in nickname, so a refused save must leave it
        // untouched.
        assertEquals("Ann", DDApplication.getInstance().getUser_2().getNick_name());
    }
}
