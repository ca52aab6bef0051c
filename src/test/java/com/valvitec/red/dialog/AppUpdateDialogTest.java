/*
 * Covers the two ways the update prompt opens. In one, the home screen fetches UPDATE and finds a
 * forced update; in the other, settings opens the prompt for an update already stored in
 * AppConstant.mUpdateBean. The download test serves a 200,000-byte body from the mock server and
 * checks that the file written to the cache folder matches it byte for byte.
 */
package com.valvitec.red.dialog;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UpdateBean;
import com.valvitec.red.constant.AppConstant;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.HomeFragmentActivity;
import com.valvitec.red.view.activity.PersonalSetActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The update prompt, from the home screen's UPDATE answer or from settings. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void setUp() throws Exception {
        TestUtil.signIn();
        // mUpdateBean is static and outlives a test, so it is cleared to keep one test's update
        // out of the next.
        AppConstant.mUpdateBean = null;
    }

    @Test
    public void homeScreenShowsAForcedUpdateWithoutAClose() {
        // isfocus true marks the forced case; the checks below expect it to hide the cancel
        // button.
        api.answer(InterFaceConst.UPDATE, "{\"code\":\"0\",\"data\":{\"versionName\":\"2.0.0\",\"updateContent\":\"fixes\","
                + "\"download\":\"http://x/app.apk\",\"is_update\":\"1\",\"isfocus\":true}}");
        Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        // The dialog shows only after the UPDATE answer reaches the main looper, so it is awaited
        // by type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("更新啦(2.0.0)", text(dialog, R.id.tv_update_title));
        assertEquals("fixes", text(dialog, R.id.tv_update_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        // Besides showing the dialog, the home screen keeps the fetched data in the static field.
        assertEquals("2.0.0", AppConstant.mUpdateBean.getVersionName());
    }

    @Test
    public void fromSettingsItDownloadsTheNewVersionShowingProgress() throws Exception {
        byte[] apk = new byte[200_000];
        // Each byte is i mod 256, so a shifted or cut download shows up. For example, index 256
        // holds 0 again.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        api.answer(InterFaceConst.BASEURL + "dist/app.apk", new MockResponse().setBody(new Buffer().write(apk)));
        UpdateBean.DataBean update = new UpdateBean.DataBean();
        update.setIs_update("1");
        update.setVersionName("2.0.0");
        // The download URL points at the mock server, so the app fetches the body answered above.
        update.setDownload(api.server.url("/dist/app.apk").toString());
        AppConstant.mUpdateBean = update;
        PersonalSetActivity settings = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        // click idles the looper once, and the prompt is expected to be the latest dialog right
        // after.
        click(settings.findViewById(R.id.btn_download));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without isfocus, the cancel button stays visible, unlike the forced case.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        View sure = dialog.findViewById(R.id.btn_update_sure);
        ProgressBar bar = dialog.findViewById(R.id.progressbar);

        // While the download runs, the sure button is hidden and the progress bar shown. The wait
        // below ends when the button comes back, and by then progress is 100 and the bar is gone.
        sure.performClick();
        assertEquals(View.INVISIBLE, sure.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        waitFor(() -> sure.getVisibility() == View.VISIBLE);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        // The expected path uses the external cache folder when one exists, else the internal
        // cache folder.
        File file = new File(settings.getExternalCacheDir() != null ? settings.getExternalCacheDir() : settings.getCacheDir(), "weizhi.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        dialog.findViewById(R.id.btn_update_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
