/*
 * Drives JsBridgeWebActivity under Robolectric by playing the web page's side of the bridge. Each
 * test builds the activity and finds its WebView. It then fires the WebViewClient and
 * WebChromeClient callbacks that a real page load would trigger, or calls the registered
 * "NativeBridge" JavaScript interface by reflection. Finally it checks the JavaScript the activity
 * evaluates back into the page. The file chooser test completes the picker through the listener
 * kept in the picture selector's shared config.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.config.SelectorProviders;
import com.valvitec.red.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeWebActivityTest {

    private JsBridgeWebActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the WebView exists and its first URL has
        // already been loaded before any test reads the shadow.
        activity = Robolectric.buildActivity(JsBridgeWebActivity.class).setup().get();
        LinearLayout parent = activity.findViewById(R.id.linearLayout);
        web = findWebView(parent);
    }

    /**
     * Depth-first search that returns the first WebView in child order, descending into a nested
     * group before looking at later siblings; returns null when the tree holds none.
     */
    private static WebView findWebView(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof WebView) return (WebView) child;
            if (child instanceof android.view.ViewGroup) {
                WebView found = findWebView((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the page's script does: posts a message through the bridge's JavaScript interface. */
    private void pagePosts(String json) throws Exception {
        // The object the activity registered with addJavascriptInterface under this name;
        // getMethod only finds a public postMessage, and setAccessible lets the call through even
        // when the declaring class itself is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("NativeBridge");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, json);
        // Draining the main looper runs whatever the activity posted in reply, so the evaluated
        // script is recorded before the caller reads getLastEvaluatedJavascript.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheDemoPageAndAnswersItsBridgeCalls() throws Exception {
        // Checks both the loaded URL and that the packaged asset really names the handler the test
        // calls later.
        assertEquals("file:///android_asset/jsbridge/demo.html", shadowOf(web).getLastLoadedUrl());
        try (java.io.InputStream page = activity.getAssets().open("jsbridge/demo.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("submitFromWeb"));
        }

        // No page script runs here, so the finished-load event is fired by hand; the activity
        // answers it by evaluating a message whose data is "hello".
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/jsbridge/demo.html");
        String flushed = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(flushed, flushed.contains("\"data\":\"hello\""));

        // The reply must carry the page's callbackId back as responseId, here js_1, together with
        // the handler's response data.
        pagePosts("{\"handlerName\":\"submitFromWeb\",\"data\":\"submit\",\"callbackId\":\"js_1\"}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"responseId\":\"js_1\"") && answer.contains("\"responseData\":\"===dsfs\""));
    }

    @Test
    public void fileChooserIsAnsweredWithThePickedImageOrNullWhenCancelled() throws Exception {
        // With read permission already granted, opening the chooser goes straight to the picker
        // instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // Returning true means the activity takes over the callback; chosen::set acts as the
        // ValueCallback and receives the final Uri array.
        assertTrue(chrome.onShowFileChooser(web, chosen::set, null));
        LocalMedia media = new LocalMedia();
        media.setCompressPath("/cache/picked.jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calling the shared config's result listener acts as the user picking one image; its
        // compress path is what becomes the file Uri.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/cache/picked.jpg"))}, chosen.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores a second opening within 600 ms
        // Seeded with an empty array, so the null check proves that cancelling actually delivered
        // null rather than never calling back.
        AtomicReference<Uri[]> cancelled = new AtomicReference<>(new Uri[0]);
        chrome.onShowFileChooser(web, cancelled::set, null);
        // Read again after the second opening, so this is the listener tied to the cancelled
        // callback.
        OnResultCallbackListener<LocalMedia> listener = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;
        listener.onCancel();
        assertNull(cancelled.get());
    }
}
