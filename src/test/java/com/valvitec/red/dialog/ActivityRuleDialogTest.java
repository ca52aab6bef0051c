/*
 * Shows ActivityRuleDialog of type 5 on a bare activity, with a canned BILL_SPECIAL_TIPS answer.
 * It waits for the answer's data string to fill tv_content and checks that the type was sent as a
 * parameter. It then checks that back leaves the dialog open while the close icon dismisses it.
 */
package com.valvitec.red.dialog;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityRuleDialogTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void showsTheRuleTextOfItsTypeAndClosesOnlyByItsIcon() {
        TestUtil.signIn();
        api.answer(InterFaceConst.BILL_SPECIAL_TIPS, "{\"code\":\"0\",\"data\":\"满100减10\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRuleDialog dialog = new ActivityRuleDialog(host, 5);
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        // The text arrives only after the HTTP answer reaches the main looper, so it is polled.
        waitFor(() -> "满100减10".equals(content.getText().toString()));
        // The request must carry the dialog's type, 5, as type=5.
        assertTrue(api.lastSent(InterFaceConst.BILL_SPECIAL_TIPS).contains("type=5"));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
