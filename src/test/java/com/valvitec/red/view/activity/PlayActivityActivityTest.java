/*
 * Exercises the live-room viewer screen against a stubbed HTTP server and the room callbacks
 * reached through LiveTestSupport. watch builds the screen from a VideoListBean for shop 61 and
 * idles the main looper, so work posted during setup has run. The tests push room events by
 * calling the captured IM and room callbacks directly. They then check the screen's texts, the
 * chat list, the product sheet, the dialogs and the activities it starts. A last test checks that
 * the blur transformation has its own Glide disk-cache key.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.hint;
import static com.valvitec.red.TestUtil.tapDialog;
import static com.valvitec.red.TestUtil.text;
import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.adapter.LiveListAdapter;
import com.valvitec.red.bean.LiveSendMessBean;
import com.valvitec.red.bean.VideoListBean;
import com.valvitec.red.dialog.LiveProductDialog;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.utils.GlideBlurTransformation;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityActivityTest {

    /**
     * The rule supplies the stub server: answer sets a reply per endpoint, and lastSent returns
     * what the screen sent there.
     */
    @Rule
    public final ApiServer api = new ApiServer();

    @Before
    public void signIn() {
        // Each test starts signed in as a shop owner.
        LiveTestSupport.signInShopOwner();
    }

    /** Opens the room of shop 61 as the video list does, with the tapped entry as "bean". */
    private static PlayActivityActivity watch(String liveFlag) {
        VideoListBean.DataBean bean = new VideoListBean.DataBean();
        bean.setShop_id("61");
        bean.setShop_name("Noodle Bar");
        bean.setLive_flag(liveFlag);
        // The bean travels under the "bean" extra; live_flag is "2" in two tests and "1" in the
        // one-to-one test, which hides the viewer count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityActivity.class).putExtra("bean", bean);
        PlayActivityActivity activity = Robolectric.buildActivity(PlayActivityActivity.class, intent).setup().get();
        // Idling runs the main-looper tasks posted during setup, so callers get a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void viewerJoinsTheRoomSeesTheCountSendsAMessageAndOpensAProductOfTheShop() {
        // The stub must be in place before the room opens, because the product sheet later asks
        // this endpoint for shop 61's products.
        api.answer(InterFaceConst.SHOP_CAR, "{\"code\":0,\"data\":[{\"product_id\":\"501\",\"product_title\":\"Beef noodles\",\"group_price\":\"36\"}]}");
        PlayActivityActivity activity = watch("2");
        View root = activity.getWindow().getDecorView();
        assertEquals("Noodle Bar", text(root, R.id.play_title_name));
        LiveTestSupport.im().onUpdateOnlineCount("61", 5);
        // An online count of 5 is expected to show as 4 customers, one fewer than reported.
        assertEquals("4名顾客在直播间", text(root, R.id.title_in_tv));

        TestUtil.click(activity.findViewById(R.id.play_send_data));
        // The send button opens a PopupWindow rather than an activity, so the window is fetched
        // from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.commenContent)).setText("Hello");
        popup.getContentView().findViewById(R.id.submit).performClick();
        // Idling lets the posted send finish before the chat list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<LiveSendMessBean> lines = ((LiveListAdapter) ((RecyclerView) activity.findViewById(R.id.play_live_recycleview)).getAdapter()).getMlist();
        // Two lines are expected; index 1 is the sent "Hello", credited to "Ann", and the popup
        // closes after sending.
        assertEquals(2, lines.size());
        assertEquals("Ann", lines.get(1).getFromUserName());
        assertEquals("Hello", lines.get(1).getContent());
        assertTrue(!popup.isShowing());

        activity.findViewById(R.id.iv_live_product_list).performClick();
        // The product sheet is a dialog fragment tagged "dialog". The test polls until the
        // fragment manager holds it, then idles so the product load has answered.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The product request carries the room's shop id.
        assertTrue(api.lastSent(InterFaceConst.SHOP_CAR).contains("shop_id=61"));
        View sheet = ((LiveProductDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertEquals("共1件商品", text(sheet, R.id.tv_product_num));
        View row = ((RecyclerView) sheet.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("Beef noodles", text(row, R.id.tv_product_txt));
        assertEquals("4.00", text(row, R.id.tv_pay_money));
        row.findViewById(R.id.cl_item_layout).performClick();
        // Tapping a product row opens ShopDetailActivity with the product id from the reply and
        // the room's shop id.
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("501", product.getStringExtra("product_id"));
        assertEquals("61", product.getStringExtra("shop_id"));
    }

    @Test
    public void oneToOneViewerWithTheMicJoinsTheOwnerAndPaysAPushedOrder() {
        // The one-to-one path is run with the audio permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PlayActivityActivity activity = watch("1");
        assertEquals(View.GONE, activity.findViewById(R.id.title_in_preson).getVisibility());
        assertEquals("老板来了，您请讲~", hint());

        // the owner pushes an order to the room
        ZegoBigRoomMessage order = new ZegoBigRoomMessage();
        order.fromUserID = "61";
        order.content = "{\"price\":\"88\",\"remark\":\"Tea set\"}";
        // A big-room message from user 61 whose content is a JSON order raises the push dialog.
        // Confirming it starts ScanPayActivity with the price, the remark, the shop id and jump
        // type "3".
        LiveTestSupport.im().onRecvBigRoomMessage("61", new ZegoBigRoomMessage[]{order});
        assertEquals("商家向您推送了一个订单", hint());
        tapDialog(R.id.conner_sure);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("88", pay.getStringExtra("scan_price"));
        assertEquals("Tea set", pay.getStringExtra("scan_remark"));
        assertEquals("61", pay.getStringExtra("shop_id"));
        assertEquals("3", pay.getStringExtra("jump_scan_type"));

        // Closing while talking to the owner asks for confirmation, and only confirming finishes
        // the screen.
        activity.findViewById(R.id.play_send_close).performClick();
        assertEquals("您当前正与店家交流中,确认退出吗？", hint());
        tapDialog(R.id.conner_sure);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownersStreamEndingClosesTheRoomAndOtherStreamsAreIgnored() {
        PlayActivityActivity activity = watch("2");
        // An update for stream "anchor61" leaves the room open.
        LiveTestSupport.room().onStreamUpdated(2002, LiveTestSupport.stream("9", "anchor61", "Ann"), "61");
        assertTrue(!activity.isFinishing());
        // The same update for stream "cdn61" raises the owner-left dialog, and confirming it
        // finishes the screen.
        LiveTestSupport.room().onStreamUpdated(2002, LiveTestSupport.stream("9", "cdn61", "Ann"), "61");
        assertEquals("店家已离开", hint());
        tapDialog(R.id.conner_sure);
        assertTrue(activity.isFinishing());
    }

    /** The blurred cover is cached apart from a plain center crop of the same image. */
    @Test
    public void theBlurredCoverIsNotTakenForAPlainCenterCrop() throws Exception {
        GlideBlurTransformation blur = new GlideBlurTransformation(RuntimeEnvironment.getApplication());
        // The blur transform must not equal a plain CenterCrop, or Glide could treat the two as
        // the same transform.
        assertTrue(!blur.equals(new CenterCrop()));
        MessageDigest blurKey = MessageDigest.getInstance("SHA-256"), cropKey = MessageDigest.getInstance("SHA-256");
        blur.updateDiskCacheKey(blurKey);
        new CenterCrop().updateDiskCacheKey(cropKey);
        // Each transform writes its key into its own SHA-256 digest, and different digests mean
        // the blurred bitmap gets its own disk-cache entry.
        assertTrue(!Arrays.equals(blurKey.digest(), cropKey.digest()));
    }
}
