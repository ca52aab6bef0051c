/*
 * Covers the feedback screen. A picture added through the image grid is uploaded at once, and the
 * text, contact and uploaded image URL are then submitted to the feedback endpoint. The grid
 * starts with one tile, and a successful upload adds one item. The second test checks that an
 * empty message is stopped before any request and that empty optional fields are not sent.
 */
package com.valvitec.red.view.activity.account;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback, as the about page opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProposalSubActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private ProposalSubActivity activity;

    @Before
    public void setUp() throws Exception {
        TestUtil.signIn();
        activity = Robolectric.buildActivity(ProposalSubActivity.class).setup().get();
    }

    @Test
    public void sendsFeedbackWithAnUploadedPicture() throws Exception {
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"msg\":\"uploaded\",\"data\":\"http://img.example/p.jpg\"}");
        api.answer(InterFaceConst.FEEDBACK, "{\"code\":\"0\",\"msg\":\"thanks\"}");
        // Read-storage permission is granted before the tile is tapped, so the picture path runs
        // in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        RecyclerView images = activity.findViewById(R.id.recyclerView);
        // Idling the main looper lets the RecyclerView lay out its first tile before childCount is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, images.getChildCount());
        click(images.getChildAt(0).findViewById(R.id.image));
        TestUtil.pickPicture("feedback");
        waitFor(() -> "uploaded".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's count is read instead of childCount, so the check does not depend on
        // layout catching up.
        assertEquals(2, images.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.et_proposal_content)).setText("too slow");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        click(activity.findViewById(R.id.title_right));
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.FEEDBACK);
        // images= carries the URL the upload returned, so the picture is sent by its server
        // address.
        assertTrue(sent, sent.contains("user_id=42") && sent.contains("content=too slow")
                && sent.contains("phone=13800000000") && sent.contains("images=http://img.example/p.jpg"));
    }

    @Test
    public void feedbackTextIsRequiredAndOptionalPartsAreLeftOut() {
        click(activity.findViewById(R.id.title_right));
        assertEquals("请输入您的反馈", ShadowToast.getTextOfLatestToast());
        // No request has gone out, so the empty-text check runs before any network call.
        assertEquals(0, api.server.getRequestCount());

        api.answer(InterFaceConst.FEEDBACK, "{\"code\":\"1\",\"msg\":\"later\"}");
        ((EditText) activity.findViewById(R.id.et_proposal_content)).setText("hi");
        click(activity.findViewById(R.id.title_right));
        waitFor(() -> "later".equals(ShadowToast.getTextOfLatestToast()));
        String sent = api.lastSent(InterFaceConst.FEEDBACK);
        // With the contact and pictures left empty, neither phone nor images appears in the form.
        assertFalse(sent, sent.contains("phone=") || sent.contains("images="));
        assertFalse(activity.isFinishing());
    }
}
