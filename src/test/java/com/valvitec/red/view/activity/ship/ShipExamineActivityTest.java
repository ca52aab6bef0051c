/*
 * Checks the review screen for a rejected courier application: status 2 with a remark shows the
 * remark as the message. The reapply button then opens the application form and finishes the
 * review screen. The test waits for the content layout to become visible before reading it.
 */
package com.valvitec.red.view.activity.ship;

import static com.valvitec.red.TestUtil.click;
import static com.valvitec.red.TestUtil.nextScreen;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class ShipExamineActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        TestUtil.signIn();
    }

    @Test
    public void aRejectionShowsTheRemarkAndReapplyOpensTheForm() {
        api.answer(InterFaceConst.SHIP_DELIVER_STATUS, "{\"code\":\"0\",\"data\":{\"status\":2,\"remark\":\"照片不清晰\"}}");
        ShipExamineActivity exam = Robolectric.buildActivity(ShipExamineActivity.class).setup().get();
        waitFor(() -> exam.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals("照片不清晰", ((TextView) exam.findViewById(R.id.tv_exam_msg)).getText().toString());
        click(exam.findViewById(R.id.tv_send));
        assertEquals(SendCourierActivity.class.getName(), nextScreen(exam));
        assertTrue(exam.isFinishing());
    }
}
