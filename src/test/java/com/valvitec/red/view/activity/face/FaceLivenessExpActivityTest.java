/*
 * Runs the face-liveness screen with the face result supplied through the face.status and
 * face.image system properties, then checks the upload and which result screen opens. A seen face
 * is sent Base64-encoded as img1 while a FaceLoadingDialog shows. Success opens CertResultActivity
 * with isSuccess 1 and moves the user's auth flag from 1 to 2; a refusal passes 0 and keeps the
 * flag. With neither property set, the test expects a HintDialog whose confirmation opens the
 * failure result.
 */
package com.valvitec.red.view.activity.face;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.dialog.FaceLoadingDialog;
import com.valvitec.red.dialog.HintDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.CertResultActivity;
import com.valvitec.red.view.base.DDApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FaceLivenessExpActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Holds the face image file for one test and deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signIn() {
        TestUtil.signIn(u -> u.setAuth_flag("1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void clearFace() {
        // System properties are JVM-wide and outlive a test. Clearing them keeps the timeout test,
        // which sets none, from seeing a face left by an earlier test.
        System.clearProperty("face.status");
        System.clearProperty("face.image");
    }

    /**
     * Writes four known bytes as the face image, marks the status OK and answers FACE_FILE before
     * the screen is built, so the answer is ready when the screen uploads.
     */
    private FaceLivenessExpActivity faceSeen(String answer) throws Exception {
        File image = folder.newFile("face.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        System.setProperty("face.status", "OK");
        System.setProperty("face.image", image.getPath());
        api.answer(InterFaceConst.FACE_FILE, answer);
        return Robolectric.buildActivity(FaceLivenessExpActivity.class).setup().get();
    }

    /**
     * isSuccess is a string extra, so callers compare it with "1" or "0".
     */
    private String nextIsSuccess(FaceLivenessExpActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CertResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("isSuccess");
    }

    @Test
    public void uploadsTheFaceWhileLoadingAndOpensSuccess() throws Exception {
        FaceLivenessExpActivity activity = faceSeen("{\"code\":\"0\",\"msg\":\"认证成功\"}");
        // The dialog type is checked once the request has been seen, while the screen has not yet
        // finished.
        waitFor(() -> api.lastSent(InterFaceConst.FACE_FILE) != null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FaceLoadingDialog);
        // The body must carry the file's exact bytes, Base64-encoded with NO_WRAP, so no line
        // breaks are inserted.
        assertTrue(api.lastSent(InterFaceConst.FACE_FILE).contains("img1=" + Base64.encodeToString(new byte[]{1, 2, 3, 4}, Base64.NO_WRAP)));
        waitFor(activity::isFinishing);
        assertEquals("1", nextIsSuccess(activity));
        // The fixture set auth_flag 1, and a successful match stores 2.
        assertEquals("2", DDApplication.getInstance().getUser_2().getAuth_flag());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedFaceOpensFailure() throws Exception {
        FaceLivenessExpActivity activity = faceSeen("{\"code\":\"-1\",\"msg\":\"比对失败\"}");
        waitFor(activity::isFinishing);
        assertEquals("0", nextIsSuccess(activity));
        assertEquals("1", DDApplication.getInstance().getUser_2().getAuth_flag());
    }

    @Test
    public void timeoutIsConfirmedThenOpensFailure() {
        // Built with no face properties set; the test expects the screen to end in a HintDialog.
        FaceLivenessExpActivity activity = Robolectric.buildActivity(FaceLivenessExpActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.conner_sure).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("0", nextIsSuccess(activity));
    }
}
