package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.StoreBean;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopReportActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();
    private ShopReportActivity activity;

    @Before
    public void openForASignedInUser() {
        DaoUtils.getInstance().deleteAll(UserInfo.class);
        UserInfo user = new UserInfo();
        user.setUser_id("42");
        DDApplication.getInstance().setUserInfo("0", user);
        StoreBean.DataBean shop = new com.google.gson.Gson().fromJson(
                "{\"shop_id\":\"s3\",\"shop_name\":\"Tea House\",\"address\":\"8 Hill Rd\"}", StoreBean.DataBean.class);
        Intent intent = new Intent(DDApplication.getInstance(), ShopReportActivity.class).putExtra("dataBean", shop);
        activity = Robolectric.buildActivity(ShopReportActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the last toast; utilcode's ToastUtils shows it in a view of its own. */
    private static String toastText() {
        idle();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void reportWithTypeAndAnUploadedImageIsSentAndClosesTheScreen() throws Exception {
        api.answer(InterFaceConst.UPLOAD_FILE, "{\"code\":\"0\",\"data\":\"http://img/r1.png\"}");
        api.answer(InterFaceConst.REPORT, "{\"code\":0,\"msg\":\"举报成功\"}");
        assertEquals("Tea House", ((TextView) activity.findViewById(R.id.tv_shop_name)).getText().toString());

        activity.findViewById(R.id.ll_two).performClick();
        idle();
        // the add slot opens the picture picker; the picker hands back one picture
        shadowOf(DDApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in its first 600 ms of uptime
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();

        File picture = File.createTempFile("pick", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.et_content)).setText("sold stale tea");
        activity.findViewById(R.id.title_right).performClick();
        waitFor(activity::isFinishing);
        String sent = api.lastSent(InterFaceConst.REPORT);
        assertTrue(sent, sent.contains("shop_id=s3") && sent.contains("user_id=42") && sent.contains("content=sold stale tea")
                && sent.contains("images=http://img/r1.png") && sent.contains("report_type=2"));
        assertEquals("举报成功", toastText());
    }

    @Test
    public void blankTextIsRefused() {
        ((EditText) activity.findViewById(R.id.et_content)).setText("  ");
        activity.findViewById(R.id.title_right).performClick();
        idle();
        assertEquals("请输入举报内容", toastText());
        assertNull(api.lastSent(InterFaceConst.REPORT));
    }
}
