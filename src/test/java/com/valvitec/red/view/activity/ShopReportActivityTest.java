/*
 * Exercises the store report screen for a signed-in user and a store passed in as a
 * StoreBean.DataBean extra. On the full path the test picks a report type, uploads one picture,
 * types a reason and submits. It then checks that the REPORT request carries all of these, that
 * the screen finishes, and that the server's msg is toasted. Blank text is refused with a toast,
 * and no request is sent.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShopReportActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private ShopReportActivity activity;

    @Before
    public void openForASignedInUser() {
        TestUtil.signIn();
        // Gson fills only the fields the screen shows, which is enough to check the shop-name
        // label.
        StoreBean.DataBean shop = new com.google.gson.Gson().fromJson(
                "{\"shop_id\":\"s3\",\"shop_name\":\"Tea House\",\"address\":\"8 Hill Rd\"}", StoreBean.DataBean.class);
        Intent intent = new Intent(DDApplication.getInstance(), ShopReportActivity.class).putExtra("dataBean", shop);
        activity = Robolectric.buildActivity(ShopReportActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void reportWithTypeAndAnUploadedImageIsSentAndClosesTheScreen() throws Exception {
        // The upload answer's data string is the URL that must reappear as images= in the report.
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"data\":\"http://img/r1.png\"}");
        api.answer(InterFaceConst.REPORT, "{\"code\":0,\"msg\":\"举报成功\"}");
        assertEquals("Tea House", ((TextView) activity.findViewById(R.id.tv_shop_name)).getText().toString());

        // The ll_two option is the one sent as report_type=2.
        activity.findViewById(R.id.ll_two).performClick();
        idle();
        // the add slot opens the picture picker; the picker hands back one picture
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        TestUtil.pickPicture(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image), "pick");
        // The count reaches 2 once the uploaded picture joins the list beside the add slot.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.et_content)).setText("sold stale tea");
        activity.findViewById(R.id.title_right).performClick();
        // The screen finishes only after the report answer succeeds, so waiting on finishing also
        // waits for the request.
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.REPORT);
        assertTrue(sent, sent.contains("shop_id=s3") && sent.contains("user_id=42") && sent.contains("content=sold stale tea")
                && sent.contains("images=http://img/r1.png") && sent.contains("report_type=2"));
        assertEquals("举报成功", TestUtil.toast());
    }

    @Test
    public void blankTextIsRefused() {
        ((EditText) activity.findViewById(R.id.et_content)).setText("  ");
        activity.findViewById(R.id.title_right).performClick();
        idle();
        assertEquals("请输入举报内容", TestUtil.toast());
        assertNull(api.lastSent(InterFaceConst.REPORT));
    }
}
