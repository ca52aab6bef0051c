/*
 * Robolectric tests that build RedScreenDialog from envelope and received-envelope JSON parsed by
 * Gson, show it over a bare FragmentActivity, and check which activity it starts afterwards and
 * with which extras. The shared helper fakes the video surface coming up when the video layout is
 * visible, advances the main looper clock five seconds, requires the dialog to have closed, and
 * returns the next started intent. The last test drives the surface callbacks itself to check the
 * playback position across a destroy and re-create.
 */
package com.valvitec.red.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.valvitec.red.R;
import com.valvitec.red.bean.ReceiveRedBean;
import com.valvitec.red.bean.RedListBean;
import com.valvitec.red.view.activity.ShopDetailActivity;
import com.valvitec.red.view.activity.StoreDetailsActivity;
import com.valvitec.red.widget.video.MyVideoSurfaceView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The ad a received envelope shows (an image for five seconds, or a video to its end), then the ad's target by adv_type. */
@RunWith(RobolectricTestRunner.class)
public class RedScreenDialogTest {

    /**
     * Runs one ad end to end and returns the intent it launched. Image ads skip the surface step
     * because their video layout is not visible. Video ads only play once each registered surface
     * callback has seen surfaceCreated, so the five-second idle afterwards covers both the image
     * timer and the three-second clip used below.
     */
    private static Intent targetAfterTheAd(String envelope, String received) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedScreenDialog ad = new RedScreenDialog(host, new Gson().fromJson(envelope, RedListBean.DataBean.class),
                new Gson().fromJson(received, ReceiveRedBean.DataBean.class));
        ad.show();
        MyVideoSurfaceView video = ad.findViewById(R.id.my_surfaceView);
        if (ad.findViewById(R.id.ll_video_layout).getVisibility() == View.VISIBLE) {
            for (SurfaceHolder.Callback c : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
                c.surfaceCreated(video.getHolder()); // the video's surface is ready: it plays
            }
            // While the video shows, the image view must be hidden.
            assertEquals(View.GONE, ad.findViewById(R.id.red_ImageView).getVisibility());
        }
        // Advancing the clock, not just idling, is what lets delayed work run. Five seconds
        // reaches the image ad's timeout and passes the end of a 3000 ms clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ad.isShowing());
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aProductAdOpensTheProductAndAShopAdTheShop() {
        // screen_type 1 with screen_image makes an image ad. The same envelope is reused, so only
        // adv_type differs between the two runs.
        String envelope = "{\"shop_id\":\"s3\",\"adv_product_id\":\"p9\",\"is_super\":1,\"screen_type\":1,\"screen_image\":\"a.png\"}";
        // adv_type 1 leads to the product page, carrying the envelope's product, shop and is_super
        // values plus a fixed source of "3".
        Intent product = targetAfterTheAd(envelope, "{\"adv_type\":1}");
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p9", product.getStringExtra("product_id"));
        assertEquals("s3", product.getStringExtra("shop_id"));
        assertEquals("3", product.getStringExtra("sourese"));
        assertEquals(1, product.getIntExtra("is_super", 0));

        // adv_type 5 leads to the shop page, and only the shop id is checked.
        Intent shop = targetAfterTheAd(envelope, "{\"adv_type\":5}");
        assertEquals(StoreDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s3", shop.getStringExtra("shop_id"));
    }

    @Test
    public void aVideoAdPlaysToItsEndThenOpensTheTarget() {
        DataSource clip = DataSource.toDataSource("https://v.example/ad.mp4");
        // Registers the clip with the shadow player as 3000 ms long with no preparation delay, so
        // it ends within the helper's five seconds.
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(3_000, 0));
        Intent target = targetAfterTheAd("{\"shop_id\":\"s3\",\"screen_type\":2,\"screen_video\":\"https://v.example/ad.mp4\"}",
                "{\"adv_type\":5}");
        assertEquals(StoreDetailsActivity.class.getName(), target.getComponent().getClassName());
    }

    /** Back from the background (its surface destroyed and made again), the ad video keeps its place instead of starting over. */
    @Test
    public void aVideoAdKeepsItsPlaceWhenItsSurfaceIsMadeAgain() {
        // A 5000 ms clip, so it is still playing after the two seconds advanced below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://v.example/ad.mp4"), new ShadowMediaPlayer.MediaInfo(5_000, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedScreenDialog ad = new RedScreenDialog(host,
                new Gson().fromJson("{\"shop_id\":\"s3\",\"screen_type\":2,\"screen_video\":\"https://v.example/ad.mp4\"}", RedListBean.DataBean.class),
                new Gson().fromJson("{\"adv_type\":5}", ReceiveRedBean.DataBean.class));
        ad.show();
        MyVideoSurfaceView video = ad.findViewById(R.id.my_surfaceView);
        for (SurfaceHolder.Callback c : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(video.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int reached = video.getCurrentPosition();
        assertTrue(reached > 0);
        // Each callback sees destroyed and then created, as when the host comes back from the
        // background.
        for (SurfaceHolder.Callback c : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceDestroyed(video.getHolder());
            c.surfaceCreated(video.getHolder());
        }
        // idle runs queued work without moving the clock, so the position can only change if the
        // dialog seeks or restarts the clip.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reached, video.getCurrentPosition());
        assertTrue(video.isPlaying());
    }
}
