/*
 * Drives the red envelope ad screen under Robolectric, one test per ad type, each opening the
 * screen with an extras bundle built from a JSON envelope. The @Before step signs a user in and
 * makes Robolectric's media player know the ad video, so a video ad can prepare. Every screen
 * opened through open is kept in opened and torn down after the test. Assertions read the
 * on-screen texts, the dialogs Robolectric recorded, and the intents the screen started, which
 * getNextStartedActivity hands out one at a time in start order.
 */
package com.valvitec.red.view.activity.red;

import static com.valvitec.red.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.dialog.BigRedDialog;
import com.valvitec.red.dialog.Share_Dialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.BankWebActivity;
import com.valvitec.red.view.activity.CertificationActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.view.activity.VideoPlayerActivity;
import com.valvitec.red.view.base.DDApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedOperationActivityTest {

    /**
     * Every controller open builds, in build order; close walks this list, so a screen built any
     * other way would never be destroyed.
     */
    private final List<ActivityController<RedOperationActivity>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        // Signs in through TestUtil with a birthday set on the user by the callback it takes.
        TestUtil.signIn(u -> u.setBirthday("1990-01-01"));
        // the video: Robolectric's player knows only the media it is told of, also before the page sets it
        DataSource video = DataSource.toDataSource("https://v.example/a.mp4");
        // Registers the clip as 30000 ms long with no preparation delay, so a player given this
        // source prepares at once.
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(30_000, 0));
        // Each new player's shadow gets the source as it is created; setDataSource declares
        // IOException, which is rethrown as an AssertionError so that a failure here fails the
        // test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            try {
                shadow.setDataSource(video);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Closes the screens, so that a video's progress timer stops with its screen. */
    @After
    public void close() {
        for (ActivityController<RedOperationActivity> screen : opened) {
            // The lifecycle steps run in the reverse of the create, start, resume order that setup
            // used.
            screen.pause().stop().destroy();
        }
    }

    /** Opened as the red envelope ad dialog opens it, with the received envelope as "data". */
    private RedOperationActivity open(String receivedJson, int isSuper) {
        Bundle extras = new Bundle();
        extras.putString("shop_id", "s3");
        extras.putString("product_id", "p9");
        extras.putInt("is_super", isSuper);
        // Gson maps the JSON keys onto the DataBean fields; keys the bean lacks are ignored, and
        // absent keys leave fields at their defaults.
        extras.putSerializable("data", new Gson().fromJson(receivedJson, ReceiveRedBean.DataBean.class));
        ActivityController<RedOperationActivity> screen = Robolectric.buildActivity(RedOperationActivity.class, new Intent().putExtras(extras));
        opened.add(screen);
        // setup runs create, start, post-create and resume and makes the window visible, so with
        // is_super 1 the big dialog is already showing when this returns.
        return screen.setup().get();
    }

    @Test
    public void inviteAdShowsTheAmountTheFriendsAndTheImagesAndInvites() {
        // is_super 1 makes the big envelope dialog appear first; info_type 1 with two image files
        // fills the image list with two items and hides the video layout.
        RedOperationActivity screen = open("{\"adv_type\":2,\"red_fee\":\"88\",\"info_type\":1,\"user_count\":6,"
                + "\"user_header\":[\"a\",\"b\",\"c\",\"d\",\"e\"],\"info_img_files\":[\"i1\",\"i2\"]}", 1);
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big instanceof BigRedDialog && big.isShowing());
        assertEquals("88", ((TextView) big.findViewById(R.id.tv_amount)).getText().toString());
        big.findViewById(R.id.tv_ok).performClick();

        assertEquals("邀请好友领红包", text(screen, R.id.title_text));
        // The fee string "88" is shown with two decimals as "88.00"; user_count 6 goes into the
        // friends line, and with five headers the more marker shows "...".
        assertEquals("88.00", text(screen, R.id.tv_money));
        assertEquals("6名好友挖红包奖励", text(screen, R.id.tv_num));
        assertEquals("...", text(screen, R.id.more_text));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.imgRecyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_video_layout).getVisibility());

        // adv_type 2 is the invite ad, whose main button opens the share dialog.
        TestUtil.click(screen.findViewById(R.id.btn_ok));
        assertTrue(ShadowDialog.getLatestDialog() instanceof Share_Dialog);
    }

    @Test
    public void creditAdPlaysItsVideoFullScreenAndLeadsToTheCreditPageOrCertification() {
        String credit = "{\"adv_type\":3,\"red_fee\":\"2\",\"info_type\":2,\"info_video\":\"https://v.example/a.mp4\","
                + "\"info_video_cover\":[\"c1\"],\"user_header\":[]}";
        // is_super 0 shows no big dialog, so the page is read straight away; info_type 2 with
        // info_video plays the clip registered in signIn.
        RedOperationActivity screen = open(credit, 0);
        assertEquals("先享后付消费特权", text(screen, R.id.title_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_content).getVisibility());

        // Full screen passes the video on with its url and the current position under
        // "currentPostion", expected to be 0 at this point.
        screen.findViewById(R.id.iv_video_full).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("https://v.example/a.mp4", full.getStringExtra("url"));
        assertEquals(0, full.getIntExtra("currentPostion", -1));

        // With the user as TestUtil.signIn left it, the button opens the credit web page; once
        // auth_flag is set to "0", the same button sends the user to certification instead.
        TestUtil.click(screen.findViewById(R.id.btn_ok));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(InterFaceConst.CREDIT_H5, web.getStringExtra("home_url"));

        DDApplication.getInstance().getUser_2().setAuth_flag("0"); // not yet certified
        TestUtil.click(screen.findViewById(R.id.btn_ok));
        assertEquals(CertificationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditAlreadyAppliedHidesTheButtonAndOtherAdsVisitTheStore() {
        // credit_flag 1 marks the credit as already applied: the button is hidden, and a click
        // that still reaches it shows a toast.
        RedOperationActivity applied = open("{\"adv_type\":3,\"credit_flag\":1,\"red_fee\":\"1\",\"info_type\":1,\"info_img_files\":[],\"user_header\":[]}", 0);
        assertEquals(View.GONE, applied.findViewById(R.id.btn_ok).getVisibility());
        TestUtil.click(applied.findViewById(R.id.btn_ok));
        assertEquals("您已申请过中原银行分期", ShadowToast.getTextOfLatestToast());

        // adv_type 4 is the store ad; its button opens the store page with the shop_id that open
        // put in the extras, "s3".
        RedOperationActivity store = open("{\"adv_type\":4,\"red_fee\":\"1\",\"info_type\":1,\"info_img_files\":[],\"user_header\":[]}", 0);
        assertEquals("进店看看", text(store, R.id.title_text));
        TestUtil.click(store.findViewById(R.id.btn_ok));
        Intent visit = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("s3", visit.getStringExtra("shop_id"));
    }
}
