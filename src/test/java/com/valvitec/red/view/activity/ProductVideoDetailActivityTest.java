/*
 * Tests the full-screen product video pager. It reads its videos from the static
 * CommonCache.mProductVideos list and its start index, shop name and shop image from the intent.
 * video builds a list entry, page idles the main looper and returns the list's first child as the
 * page on screen, and playing reads the URI loaded in that page's player. The test opens at index
 * 1 and scrolls back to 0, checking that each page plays its own URL with its own player. It then
 * drives the activity through to destroyed.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valvitec.red.R;
import com.valvitec.red.bean.ShopGoodVideoBean;
import com.valvitec.red.constant.CommonCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductVideoDetailActivityTest {

    /**
     * Only the title and video URL are set; the page shows the title as its description and plays
     * the URL.
     */
    private static ShopGoodVideoBean.DataBean video(String title, String url) {
        ShopGoodVideoBean.DataBean video = new ShopGoodVideoBean.DataBean();
        video.title = title;
        video.video = url;
        return video;
    }

    /** The page on screen once the list has laid out and settled. */
    private static View page(RecyclerView list) {
        // Idling lets the list settle after setup or a scroll, so child 0 is the page now on
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    private static String playing(View page) {
        Player player = ((StyledPlayerView) page.findViewById(R.id.video_view)).getPlayer();
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void tappedVideoOfTheShopShelfPlaysOnItsOwnPageAndTheNextPageTakesThePlayer() {
        // what the store's video shelf leaves in the cache and puts in the intent
        List<ShopGoodVideoBean.DataBean> videos = new ArrayList<>();
        videos.add(video("Tea ceremony", "http://video.example/1.mp4"));
        videos.add(video("Green tea", "http://video.example/2.mp4"));
        // The list must be in the cache before the activity is built, since the intent carries
        // only the position.
        CommonCache.mProductVideos = videos;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductVideoDetailActivity.class)
                .putExtra("position", 1).putExtra("shop_name", "Tea House").putExtra("shop_img", "http://img/9.png");
        ActivityController<ProductVideoDetailActivity> controller = Robolectric.buildActivity(ProductVideoDetailActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);

        View shown = page(list);
        // Position 1 opens on the second video, "Green tea", with the shop name from the intent.
        assertEquals(1, list.getChildAdapterPosition(shown));
        assertEquals("Green tea", ((TextView) shown.findViewById(R.id.tv_product_dec)).getText().toString());
        assertEquals("Tea House", ((TextView) shown.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("http://video.example/2.mp4", playing(shown));
        // The pause icon stays hidden on the page that starts playing.
        assertEquals(View.GONE, shown.findViewById(R.id.iv_pause).getVisibility());

        list.scrollToPosition(0);
        View first = page(list);
        assertEquals(0, list.getChildAdapterPosition(first));
        assertEquals("http://video.example/1.mp4", playing(first));
        // Each page holds its own Player instance.
        assertNotSame(((StyledPlayerView) first.findViewById(R.id.video_view)).getPlayer(),
                ((StyledPlayerView) shown.findViewById(R.id.video_view)).getPlayer());

        // Pausing, stopping and destroying in order checks that the screen can be torn down after
        // two pages have played.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }
}
