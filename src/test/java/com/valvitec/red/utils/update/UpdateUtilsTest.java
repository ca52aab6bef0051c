/*
 * Exercises UpdateUtils over an AboutActivity on top. A forced update shows a dialog with the
 * version name in its title and no cancel button. Tapping the sure button downloads the APK from
 * the mock server. The served body is plain text, so the check after the download fails with a
 * toast, the activity finishes and the dialog stays on screen.
 */
package com.valvitec.red.utils.update;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

/** The update through UpdateAppUtils: its dialog over the top screen, the download and its check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void aForcedUpdateDownloadsAndRejectsAFileThatIsNoSignedApk() throws Exception {
        TestUtil.signIn();
        api.answer(InterFaceConst.BASEURL + "dist/app.apk", new MockResponse().setBody("not an apk"));
        Activity top = Robolectric.buildActivity(AboutActivity.class).setup().get();
        UpdateUtils.getInstance(top).setApkUrl(api.server.url("/dist/app.apk").toString())
                .setUpdateContent("fixes").setVersionNames("2.0.0").setIsFocus(true).init();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("更新啦！(2.0.0)", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("fixes", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        // setIsFocus(true) marks the update as forced, and the hidden cancel button shows it.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_cancel).getVisibility());
        dialog.findViewById(R.id.btn_update_sure).performClick();
        // The download completes off the test thread, so the test polls until the failed check has
        // finished the activity.
        waitFor(top::isFinishing);
        assertEquals("apk检验不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
