/*
 * Exercises the QR scanner by setting the scanned text through the scan.text system property
 * before building CaptureActivity, then checking where that text leads. Text that is not
 * recognised goes to the failed-scan screen, whose rescan and back actions both return to the
 * scanner. A shop id passed to startGetScanInfo loads the shop and opens the pay screen, or login
 * when no user is signed in.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() throws Exception {
        TestUtil.signIn();
    }

    @After
    public void clearScan() {
        // The property is JVM-wide, so it is cleared after each test to keep one test's scan text
        // out of the next.
        System.clearProperty("scan.text");
    }

    /** Opens the scanner (as the home screen does) with the stand-in camera seeing text. */
    private CaptureActivity scan(String text) {
        System.setProperty("scan.text", text);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Runs the main-thread work queued by setup so the scan result has been handled before the
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void otherCodeOpensFailedScreenWhoseActionsReturnToTheScanner() {
        CaptureActivity capture = scan("https://example.org/not-ours");
        assertEquals("请识别正确商家二维码", ShadowToast.getTextOfLatestToast());
        Intent failed = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScanResultsFailedActivity.class.getName(), failed.getComponent().getClassName());

        for (int id : new int[]{R.id.rescan_tv, R.id.back_layout}) {
            // Built again for each id, because the first click finishes the activity.
            ScanResultsFailedActivity activity = Robolectric.buildActivity(ScanResultsFailedActivity.class, failed).setup().get();
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The return to the scanner is read from the application's shadow rather than the
            // activity's, since that is where the started intent is found.
            Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CaptureActivity.class.getName(), back.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing scanner forward instead of stacking a new
            // one.
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void userAndShopCodesThatDoNotDecryptWithThePlaceholderKeyShowTheFailedScan() {
        // A user code and a shop code, each a prefix followed by a payload after the @.
        for (String code : new String[]{"WZUSER_IM@0A1B2C3D", "WZSHOP@0A1B2C3D"}) {
            CaptureActivity capture = scan(code);
            assertEquals(ScanResultsFailedActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
        }
        // Neither code reaches the shop lookup, so no SHOP_DETAIL_STORE request is recorded.
        assertNull(api.lastSent(InterFaceConst.SHOP_DETAIL_STORE));
    }

    @Test
    public void loadedShopOpensScanPayForSignedInUserAndLoginOtherwise() {
        api.answer(InterFaceConst.SHOP_DETAIL_STORE, "{\"code\":\"0\",\"msg\":\"ok\",\"data\":"
                + "{\"shop_id\":\"7\",\"shop_name\":\"Tea House\",\"head_img_file\":\"http://img/7.png\"}}");
        // An empty scan just gives a built scanner; the shop id is then passed straight to
        // startGetScanInfo.
        CaptureActivity capture = scan("");
        capture.startGetScanInfo("7");
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        assertTrue(api.lastSent(InterFaceConst.SHOP_DETAIL_STORE).contains("shop_id=7"));
        // On success the response msg is shown as a toast.
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        Intent pay = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScanPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7", pay.getStringExtra("shop_id"));
        assertEquals("Tea House", pay.getStringExtra("shop_name"));
        assertEquals("http://img/7.png", pay.getStringExtra("shop_header"));
        // Along with the shop fields, the pay screen receives jump_scan_type "1".
        assertEquals("1", pay.getStringExtra("jump_scan_type"));

        // A blank UserInfo counts as signed out, so the same lookup then opens LoginActivity.
        DDApplication.getInstance().setUser(new UserInfo());
        capture.startGetScanInfo("7");
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
    }
}
