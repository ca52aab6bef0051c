/*
 * Tests the store licence screen and the picture viewer it hands off to. With a URL the licence
 * image shows, and clicking it starts PicShowDetailActivity with that URL as the only BannerBean.
 * The viewer is then built from the started intent: it downloads the PNG from the mock server,
 * hides its progress view and page dots, and finishes on a single tap once the double-tap wait has
 * passed. An empty URL hides the image.
 */
package com.valvitec.red.view.activity;

import static com.valvitec.red.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitec.red.ApiServer;
import com.valvitec.red.R;
import com.valvitec.red.bean.BannerBean;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.base.DDApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ShopZizhiActivityTest {

    @Rule
    public final ApiServer api = new ApiServer();

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void licenceImageOpensInTheViewerWhichDownloadsItAndClosesOnATap() {
        // The storage write permission is granted up front, so the viewer finds it already held.
        shadowOf(DDApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The mock serves the PNG bytes at licence.png, and api.server.url builds a URL that
        // points at that same mock.
        api.answer(InterFaceConst.BASEURL + "licence.png", new MockResponse().setBody(new Buffer().write(PNG)));
        String url = api.server.url("/licence.png").toString();
        Intent intent = new Intent(DDApplication.getInstance(), ShopZizhiActivity.class).putExtra("url", url);
        ShopZizhiActivity zizhi = Robolectric.buildActivity(ShopZizhiActivity.class, intent).setup().get();
        assertEquals("商家资质", ((TextView) zizhi.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, zizhi.findViewById(R.id.iv_image).getVisibility());

        zizhi.findViewById(R.id.iv_image).performClick();
        Intent show = shadowOf(zizhi).getNextStartedActivity();
        assertEquals(PicShowDetailActivity.class.getName(), show.getComponent().getClassName());
        ArrayList<BannerBean> images = show.getParcelableArrayListExtra("image_urls");
        assertEquals(url, images.get(0).url);

        // The viewer is built from the intent the licence screen started, just as the system would
        // launch it.
        PicShowDetailActivity viewer = Robolectric.buildActivity(PicShowDetailActivity.class, show).setup().get();
        // The page dots are hidden because there is only one image.
        assertEquals(View.GONE, viewer.findViewById(R.id.ll_point).getVisibility());
        ImageView photo = viewer.findViewById(R.id.pic_pv);
        View progress = viewer.findViewById(R.id.progress_view);
        // The progress view hides when the download completes, after which the photo holds a
        // decoded bitmap.
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre make one tap. The viewer waits for a possible
        // second tap before acting, so it must still be open right after.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        assertFalse(viewer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the double-tap wait
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutALicenceTheScreenShowsEmpty() {
        Intent intent = new Intent(DDApplication.getInstance(), ShopZizhiActivity.class).putExtra("url", "");
        ShopZizhiActivity zizhi = Robolectric.buildActivity(ShopZizhiActivity.class, intent).setup().get();
        // An empty URL leaves the image hidden.
        assertEquals(View.GONE, zizhi.findViewById(R.id.iv_image).getVisibility());
    }
}
