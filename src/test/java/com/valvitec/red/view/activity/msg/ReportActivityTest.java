/*
 * Checks the report screen, started with the reported user's id as "id". A picked picture is
 * uploaded and its URL goes into the complaint together with the text. Success toasts 举报成功 and
 * closes the screen. A refused report toasts the server's message and keeps the screen open. Empty
 * text is refused before anything is sent.
 */
package com.valvitec.red.view.activity.msg;

import static com.valvitec.red.TestUtil.toast;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reporting a user, started with the user's id as "id". */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    /**
     * Rebuilt in setUp for each test with id "7".
     */
    private ReportActivity activity;

    @Before
    public void setUp() {
        TestUtil.signIn();
        // The reported id reaches the complaint as user_id=7; unlike other requests, user_id here
        // is the target, not the signed-in 42.
        Intent intent = new Intent(DDApplication.getInstance(), ReportActivity.class).putExtra("id", "7");
        activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.edit_text)).setText(text);
        TestUtil.click(activity.findViewById(R.id.tv_submit));
    }

    @Test
    public void reportsTheUserWithTextAndAnUploadedImage() throws Exception {
        // The upload answer's data is the URL that the complaint later carries in images.
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"data\":\"http://img/r1.png\"}");
        api.answer(InterFaceConst.COMPLAINT, "{\"code\":0,\"msg\":\"ok\"}");
        // the add slot opens the picture picker; the picker hands back one picture
        RecyclerView images = activity.findViewById(R.id.recycler_view);
        // Position 0 is the add slot; tapping it goes through the picker and hands back one
        // picture.
        TestUtil.pickPicture(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image), "pick");
        // The count of 2 means the picture was added next to the add slot.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        submit("sends spam");
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.COMPLAINT);
        // The images value ends in a comma after the URL, so an exact match must include it.
        assertTrue(sent, sent.contains("user_id=7") && sent.contains("content=sends spam") && sent.contains("images=http://img/r1.png,"));
        assertEquals("举报成功", toast());
    }

    /** A refused report shows the server's message, not 举报成功, and the screen stays open. */
    @Test
    public void aRefusedReportShowsTheServerMessageAndStays() {
        api.answer(InterFaceConst.COMPLAINT, "{\"code\":1,\"msg\":\"already reported\"}");
        submit("sends spam");
        // Waiting for the request alone is not enough; waitForAnswers lets the response be handled
        // before the toast is read.
        waitFor(() -> api.lastSent(InterFaceConst.COMPLAINT) != null);
        TestUtil.waitForAnswers();
        assertEquals("already reported", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyTextIsRefused() {
        submit("");
        assertEquals("请输入举报内容", toast());
        // A null lastSent means no complaint request went out.
        assertNull(api.lastSent(InterFaceConst.COMPLAINT));
    }
}
