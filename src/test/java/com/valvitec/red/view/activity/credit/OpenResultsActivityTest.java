/*
 * Checks that when the credit status call returns a bank_number, the open-result screen sets its
 * success title, includes the card number in its message and offers a button that closes it.
 */
package com.valvitec.red.view.activity.credit;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class OpenResultsActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    @Test
    public void showsTheOpenedAccountAndFinishes() {
        TestUtil.signIn();
        api.answer(InterFaceConst.CREDIT_STATUS, "{\"code\":\"0\",\"data\":{\"bank_number\":\"6230000011112222\"}}");
        OpenResultsActivity activity = Robolectric.buildActivity(OpenResultsActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.credit_title_tv);
        // Waiting on the title ensures the response is applied before the message and the button
        // label are read.
        waitFor(() -> "开户成功".equals(title.getText().toString()));
        String text = ((TextView) activity.findViewById(R.id.credit_tv)).getText().toString();
        assertTrue(text, text.contains("二类户卡号：6230000011112222；"));
        assertEquals("完成", ((TextView) activity.findViewById(R.id.credit_btn_tv)).getText().toString());
        // The click targets credit_btn, not the credit_btn_tv label read above.
        activity.findViewById(R.id.credit_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
