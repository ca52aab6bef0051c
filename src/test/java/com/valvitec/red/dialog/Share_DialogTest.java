/*
 * Robolectric tests that open Share_Dialog through the income page's recommend row and answer its
 * share-content request from a canned ApiServer response. They check the level texts, the QR
 * image, and what a share button writes to the "ShareAction" log. CONTENT is one response template
 * whose %d fills is_max_level, so the same data serves both the normal case and the top-level
 * case. Each share click dismisses the dialog, and no share is logged when the content request
 * failed.
 */
package com.valvitec.red.dialog;

import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.paratner.RevenueActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Share_DialogTest {

    /**
     * level_dig_total 5, next_dig_total 8 and next_level_need_member 3 are the numbers the level
     * texts are checked against.
     */
    private static final String CONTENT = "{\"code\":\"0\",\"data\":{\"url\":\"http://share.example/i/42\",\"title\":\"Dig red envelopes\","
            + "\"content\":\"Join me\",\"icon\":\"http://share.example/icon.png\",\"level_dig_total\":\"5\",\"next_dig_total\":\"8\","
            + "\"next_level_need_member\":\"3\",\"is_max_level\":%d,\"level_image\":{\"big\":\"http://share.example/l1.png\"},"
            + "\"next_level_image\":{\"big\":\"http://share.example/l2.png\"}}}";

    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // Signs in the test user, whose id 42 the content request is expected to carry.
        TestUtil.signIn();
    }

    /** Opens the dialog as the income page's "recommend" row does. */
    private Share_Dialog open() {
        RevenueActivity revenue = Robolectric.buildActivity(RevenueActivity.class).setup().get();
        revenue.findViewById(R.id.rl_recomm_layout).performClick();
        return (Share_Dialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheUsersShareContentAndSharesItToWechat() {
        api.answer(InterFaceConst.GET_CONTENT, String.format(CONTENT, 0));
        Share_Dialog dialog = open();
        assertTrue(dialog.isShowing());
        // The answer arrives asynchronously, so the test waits for level_dig_total 5 to reach the
        // left text before reading the other fields.
        waitFor(() -> text(dialog, R.id.tv_left_text).equals("每天最多挖红包5个"));
        assertTrue(api.lastSent(InterFaceConst.GET_CONTENT).contains("user_id=42"));
        assertEquals("每天最多挖红包8个", text(dialog, R.id.tv_right_text));
        // next_level_need_member 3 fills the invite line, which breaks before "注册成功升级".
        assertEquals("再邀请3名好友\n注册成功升级", text(dialog, R.id.tv_update_text));
        assertTrue(((ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);

        dialog.findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Exactly one entry, formed as the platform, the share url and the title separated by
        // spaces.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("ShareAction");
        assertEquals(1, shared.size());
        assertEquals("WEIXIN http://share.example/i/42 Dig red envelopes", shared.get(0).msg);
    }

    @Test
    public void topLevelHidesTheUpgradeLineAndNothingIsSharedBeforeTheContentArrives() {
        // code "1" carries no data, so the dialog has nothing to share.
        api.answer(InterFaceConst.GET_CONTENT, "{\"code\":\"1\"}");
        Share_Dialog early = open();
        TestUtil.waitForAnswers();
        // A share click still closes the dialog, but nothing is logged.
        early.findViewById(R.id.wechatMoments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(early.isShowing());
        assertTrue(ShadowLog.getLogsForTag("ShareAction").isEmpty());

        api.answer(InterFaceConst.GET_CONTENT, String.format(CONTENT, 1));
        Share_Dialog top = open();
        // is_max_level 1 swaps the right text for the top-level message and hides the upgrade
        // line.
        waitFor(() -> text(top, R.id.tv_right_text).equals("恭喜您已达到目前最高等级"));
        assertEquals(View.GONE, top.findViewById(R.id.tv_update_text).getVisibility());
        top.findViewById(R.id.wechatMoments).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) is the moments share, because the failed attempt above logged nothing. Its
        // platform is WEIXIN_CIRCLE.
        assertNotNull(ShadowLog.getLogsForTag("ShareAction").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.startsWith("WEIXIN_CIRCLE "));
    }
}
