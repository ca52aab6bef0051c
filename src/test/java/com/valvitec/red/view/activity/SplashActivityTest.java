/*
 * Covers what happens at app start. Each test stubs the screen-ad endpoint, starts the manifest's
 * launcher activity and waits for the activity the splash starts next. That target depends on two
 * preferences and on the ad answer. The @Before step empties the stored users so each launch runs
 * signed out. agreedAndGuided presets the consent flag and the guide version, which the
 * first-launch tests leave unset, so later launches skip the consent dialog. The consent tests
 * reach into the PrivacyDialog's views and the clickable span in its text.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.dialog.PrivacyDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.PreferenceUtils;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Ad answer with status 0 and an empty ad; the tests expect the splash to skip the ad screen
     * with it.
     */
    private static final String NO_AD = "{\"code\":\"0\",\"data\":{\"status\":0,\"ad\":\"\"}}";

    @Rule
    public final ApiServer api = new ApiServer();
    private final DDApplication app = DDApplication.getInstance();

    @Before
    public void signedOut() {
        // With no stored UserInfo rows there is no saved session, so every launch in this class
        // starts signed out.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
    }

    /** Starts the launcher activity of the manifest, as the device's launcher does. */
    private SplashActivity launch() {
        // Resolving the launcher through the package manager makes the assert below fail if the
        // manifest's launcher entry points anywhere but SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private void agreedAndGuided() {
        // With the consent flag true and a guide version stored, the tests expect the splash to go
        // past both the consent dialog and the guide.
        PreferenceUtils.setPrefBoolean(app, "isAgreeProtocol", true);
        PreferenceUtils.setPrefString(app, "version", "1");
    }

    private static Intent nextFrom(SplashActivity splash) {
        // The next activity starts only after the asynchronous ad request. peek polls without
        // consuming, and get then takes the intent off the queue.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsConsentAndAgreeingReachesTheGuide() {
        api.answer(InterFaceConst.SCREEN_AD, NO_AD)
                .answer(InterFaceConst.HOME_PAGE_TYPE, "{\"code\":\"0\",\"data\":[{\"type\":1,\"product_type_id\":\"20\",\"product_type_name\":\"Food\"}]}");
        SplashActivity splash = launch();
        // The dialog appears asynchronously, so the test polls for it before casting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        PrivacyDialog consent = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // While the dialog is open nothing has been started: navigation waits for consent.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals(NavigateActivity.class.getName(), nextFrom(splash).getComponent().getClassName());
        assertTrue(PreferenceUtils.getPrefBoolean(app, "isAgreeProtocol", false));
        assertTrue(splash.isFinishing());
        // Agreeing also triggers a home-page-type request whose answer is stored as a string
        // preference. The test waits until the "Food" category from the stub shows up there.
        waitFor(() -> PreferenceUtils.getPrefString(app, "home_page_type", "").contains("Food"));
    }

    @Test
    public void laterLaunchReachesTheHomeScreen() {
        api.answer(InterFaceConst.SCREEN_AD, NO_AD);
        agreedAndGuided();
        SplashActivity splash = launch();
        assertEquals(HomeFragmentActivity.class.getName(), nextFrom(splash).getComponent().getClassName());
        // On a later launch no dialog of any kind should have been shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adStatusOneOpensTheAdScreen() {
        // Status 1 with an image URL is the case that routes to the ad screen.
        api.answer(InterFaceConst.SCREEN_AD, "{\"code\":\"0\",\"data\":{\"status\":1,\"ad\":\"http://127.0.0.1/ad.png\"}}");
        agreedAndGuided();
        Intent next = nextFrom(launch());
        assertEquals(ScreenAdvActivity.class.getName(), next.getComponent().getClassName());
        // The ad image URL is handed on unchanged under the "adv_img" extra.
        assertEquals("http://127.0.0.1/ad.png", next.getStringExtra("adv_img"));
    }

    @Test
    public void failedAdRequestStillStartsTheApp() {
        // A 500 from the ad endpoint must not stall start-up; the splash goes home as it would
        // with no ad.
        api.answer(InterFaceConst.SCREEN_AD, new MockResponse().setResponseCode(500));
        agreedAndGuided();
        assertEquals(HomeFragmentActivity.class.getName(), nextFrom(launch()).getComponent().getClassName());
    }

    @Test
    public void consentLinkOpensThePrivacyPage() {
        api.answer(InterFaceConst.SCREEN_AD, NO_AD);
        SplashActivity splash = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Clicks the first clickable span in the consent text, which the test expects to be the
        // privacy-policy link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);

        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path ending is checked, so the assert holds whatever host the app builds the
        // URL from.
        assertTrue(web.getStringExtra("home_url").endsWith("dist/privacy_protocol.html"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        // The dialog is still showing after the link opens, so on return the consent is still
        // pending.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
