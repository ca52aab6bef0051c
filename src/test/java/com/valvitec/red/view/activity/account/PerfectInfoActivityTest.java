/*
 * Exercises the profile-completion screen for a signed-in user whose birthday is blank. The user
 * sets a nickname, a sex and a date, then submits. The date dialog is confirmed on the day it
 * opens on, so the expected birthday is today's date, formatted. A successful save closes with
 * RESULT_OK, stores the user the server returns and posts a LoginSuggessEvent. A missing birthday
 * stops before any request, and a refusal keeps the screen open.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginSuggessEvent;
import com.valvitec.red.view.base.DDApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Completing the profile, as sign-in opens it for a user without a birthday. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private PerfectInfoActivity activity;
    /**
     * Filled by onEvent only while the test is registered around the submit.
     */
    private LoginSuggessEvent event;

    @Subscribe
    public void onEvent(LoginSuggessEvent e) {
        event = e;
    }

    @Before
    public void setUp() throws Exception {
        // Blanks the fixture user's birthday, so the screen starts with no date chosen.
        TestUtil.signIn(u -> u.setBirthday(""));
        activity = Robolectric.buildActivity(PerfectInfoActivity.class).setup().get();
    }

    /**
     * Depth-first search, children in index order, for the first TextView whose text equals the
     * string. It returns null when none matches, so a caller that clicks the result gets a
     * NullPointerException if the label changes.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the date picker and confirms the date it opens on (today). */
    private String pickDate() {
        // The picker's confirm button is found by its label inside the dialog's decor view.
        click(activity.findViewById(R.id.tv_select_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        // The format is yyyy-MM-dd in the default locale, the form the date label and the birthday
        // field are expected to use.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    @Test
    public void submitsNicknameSexAndBirthday() {
        // The response's birthday, 2000-01-01, differs from the picked date. The stored-birthday
        // check therefore shows that the server's user is saved, not the form values.
        api.answer(InterFaceConst.USER_INFO_MODIFY, "{\"code\":\"0\",\"msg\":\"saved\",\"data\":{\"user_id\":\"42\",\"token\":\"tok\","
                + "\"nick_name\":\"Cai\",\"sex\":\"2\",\"birthday\":\"2000-01-01\"}}");
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("Cai");
        ((RadioButton) activity.findViewById(R.id.rb_woman)).setChecked(true);
        String today = pickDate();
        assertEquals(today, ((TextView) activity.findViewById(R.id.tv_select_date)).getText().toString());
        EventBus.getDefault().register(this);
        try {
            click(activity.findViewById(R.id.tv_submit));
            waitFor(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        String sent = api.lastSent(InterFaceConst.USER_INFO_MODIFY);
        // Checking the woman button sends sex=2. Left unchanged, as in the second test, the form
        // sends sex=1.
        assertTrue(sent, sent.contains("nick_name=Cai") && sent.contains("sex=2") && sent.contains("birthday=" + today));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2000-01-01", DDApplication.getInstance().getUser_2().getBirthday());
        assertNotNull(event);
    }

    @Test
    public void birthdayIsRequiredAndEmptyNameAndAvatarAreLeftOut() {
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择生日日期", ShadowToast.getTextOfLatestToast());
        // A request count of 0 shows the birthday check runs before any network call.
        assertEquals(0, api.server.getRequestCount());

        api.answer(InterFaceConst.USER_INFO_MODIFY, "{\"code\":\"1\",\"msg\":\"refused\"}");
        pickDate();
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
        String sent = api.lastSent(InterFaceConst.USER_INFO_MODIFY);
        assertTrue(sent, sent.contains("sex=1"));
        // An empty nickname and no avatar are left out of the form entirely, not sent as empty
        // fields.
        assertFalse(sent, sent.contains("nick_name") || sent.contains("img_file"));
        assertFalse(activity.isFinishing());
    }
}
