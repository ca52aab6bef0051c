/*
 * Drives the settings screen under Robolectric, and each test builds a fresh PersonalSetActivity
 * and acts on its rows. Sign-out is checked three ways: a LoginOutEvent caught by this class over
 * EventBus, an emptied UserInfo table and a finishing activity. The other tests follow the rows
 * into the about, privacy web page and account-cancellation screens. They also check which rows a
 * signed-out user sees and when the new-version row appears. The static update bean is shared
 * across tests and is reset before each one.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UpdateBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.constant.AppConstant;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.dialog.AppUpdateDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.listener.LoginOutEvent;
import com.valvitec.red.view.activity.account.CancelAccountActivity;
import com.valvitec.red.view.activity.account.ProposalSubActivity;
import com.valvitec.red.view.base.DDApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Settings, as the mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSetActivityTest {

    /**
     * Holds the event last received by onEvent; it stays null unless a LoginOutEvent is posted
     * while this test instance is registered.
     */
    private LoginOutEvent loginOut;

    /**
     * EventBus finds this handler by its annotation when the test registers, so it must stay
     * public and take a LoginOutEvent.
     */
    @Subscribe
    public void onEvent(LoginOutEvent event) {
        loginOut = event;
    }

    @Before
    public void setUp() throws Exception {
        // The update bean is static, so the value the signed-out test sets would otherwise make
        // the version row show in later tests.
        AppConstant.mUpdateBean = null;
    }

    @Test
    public void signingOutDeletesTheStoredUser() {
        TestUtil.signIn();
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        click(activity.findViewById(R.id.set_exit_login_rl));
        Dialog hint = ShadowDialog.getLatestDialog();
        // Registering only after the dialog is open, and unregistering in finally, limits loginOut
        // to events posted while confirming sign-out.
        EventBus.getDefault().register(this);
        try {
            click(hint.findViewById(R.id.conner_sure));
            // Deletion can finish after the click returns, so the test polls until the UserInfo
            // table reads empty before checking the event.
            waitFor(() -> DaoUtils.getInstance().quaryAll(UserInfo.class).isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(loginOut);
        assertFalse(DDApplication.getInstance().isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsOpenAboutPrivacyAndCancellation() {
        TestUtil.signIn();
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        click(activity.findViewById(R.id.set_about_rl));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        click(activity.findViewById(R.id.protocol_rl));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy row opens WebActivity on the privacy page under the base URL, passed as the
        // "home_url" extra.
        assertEquals(InterFaceConst.BASEURL + "dist/privacy_protocol.html", web.getStringExtra("home_url"));
        click(activity.findViewById(R.id.set_close_rl));
        ShadowActivity.IntentForResult close = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CancelAccountActivity.class.getName(), close.intent.getComponent().getClassName());
        // Feeding RESULT_OK back as the cancellation screen's result should make settings finish
        // and report RESULT_OK to its own caller.
        shadowOf(activity).receiveResult(close.intent, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // about: version, then feedback and privacy
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about page is built from the very intent settings started, and its version text is
        // expected to read "1.0".
        assertEquals("1.0", ((TextView) aboutPage.findViewById(R.id.about_app_code)).getText().toString());
        click(aboutPage.findViewById(R.id.ll_proposal));
        assertEquals(ProposalSubActivity.class.getName(), shadowOf(aboutPage).getNextStartedActivity().getComponent().getClassName());
        click(aboutPage.findViewById(R.id.ll_protocol));
        assertEquals("隐私政策", shadowOf(aboutPage).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void signedOutNoExitRowAndTheVersionRowOnlyForAnUpdate() {
        // Clearing stored users and setting an empty UserInfo puts the app in the signed-out
        // state, which hides the exit row.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        DDApplication.getInstance().setUser(new UserInfo());
        PersonalSetActivity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.set_exit_login_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_new_version).getVisibility());

        UpdateBean.DataBean update = new UpdateBean.DataBean();
        // With is_update "1", the screen built next shows the version row and names version 2.0.0
        // with a "v" prefix.
        update.setIs_update("1");
        update.setVersionName("2.0.0");
        update.setUpdateContent("fixes");
        AppConstant.mUpdateBean = update;
        // A second activity is built after the bean is set, and only this one is expected to show
        // the row.
        activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_new_version).getVisibility());
        assertEquals("新版本 v2.0.0", ((TextView) activity.findViewById(R.id.tv_new_version)).getText().toString());
        // The download button shows an AppUpdateDialog at once.
        click(activity.findViewById(R.id.btn_download));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
