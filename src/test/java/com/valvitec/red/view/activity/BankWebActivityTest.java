/*
 * Covers BankWebActivity, which hosts the loan, open and credit H5 pages. The tests check the URL
 * it loads with orderId, the token exposed to the page's JavaScript and the title rules. They also
 * check what each closeThirdWindow tag starts, the file chooser answered from the image selector,
 * geolocation prompts per origin, and the loading dialog. signedOut deletes every stored UserInfo
 * row before each test, so only tests that call TestUtil.signIn get a token.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.bean.UserInfo;
import com.valvitec.red.database.DaoUtils;
import com.valvitec.red.http.InterFaceConst;
import com.valvitec.red.view.activity.credit.OpenResultsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BankWebActivityTest {

    @Before
    public void signedOut() {
        // With the user table empty, getThirdToken returns the JSON empty string unless the test
        // signs in.
        DaoUtils.getInstance().deleteAll(UserInfo.class);
    }

    /** Opens the page with the extras DirectDetailActivity's instalment button puts. */
    private static BankWebActivity open(String url, String orderId) {
        Intent intent = new Intent().putExtra("home_url", url);
        // order_id is optional. Without it the page still appends orderId, with an empty value.
        if (orderId != null) {
            intent.putExtra("order_id", orderId);
        }
        return Robolectric.buildActivity(BankWebActivity.class, intent).setup().get();
    }

    private static WebView web(BankWebActivity page) {
        return page.findViewById(R.id.webView);
    }

    @Test
    public void loadsTheLoanPageForTheOrderAndHandsThePageTheUsersToken() {
        TestUtil.signIn();
        BankWebActivity page = open(InterFaceConst.TIKUAN_H5, "o1");
        // The loaded URL is home_url followed by ?orderId= and the order id from the extra.
        assertEquals(InterFaceConst.TIKUAN_H5 + "?orderId=o1", shadowOf(web(page)).getLastLoadedUrl());
        Object js = shadowOf(web(page)).getJavascriptInterface("android");
        assertEquals("{\"token\":\"tok\",\"user_id\":\"42\"}", ((BankWebActivity) js).getThirdToken());

        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), InterFaceConst.TIKUAN_H5);
        // No title extra was given, so once the page finishes the toolbar shows the WebView's own
        // title, and iv_finish stays hidden.
        assertEquals(web(page).getTitle(), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.iv_finish).getVisibility());

        // The tag wz_draw opens TiKuanLoadingActivity for the same order and finishes the page.
        page.closeThirdWindow("wz_draw");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TiKuanLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("order_id"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void orderIdJoinsTheQueryAndASignedOutPageGetsNoToken() {
        BankWebActivity open = open(InterFaceConst.OPEN_H5, null);
        // OPEN_H5 gets & before orderId, whereas TIKUAN_H5 got ?. The URL below, which ends in ?,
        // gets no separator added.
        assertEquals(InterFaceConst.OPEN_H5 + "&orderId=", shadowOf(web(open)).getLastLoadedUrl());
        // Signed out, the token is a JSON string with nothing in it, written as two quote
        // characters.
        assertEquals("\"\"", open.getThirdToken());
        open.closeThirdWindow("wz_open");
        assertEquals(OpenResultsActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        BankWebActivity ending = open("https://loan.bank.example/a.html?", "o2");
        assertEquals("https://loan.bank.example/a.html?orderId=o2", shadowOf(web(ending)).getLastLoadedUrl());
        ending.goThirdLogin();
        assertEquals(LoginActivity.class.getName(), shadowOf(ending).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleIsTheExtraThenThePageTitleThenTheAppName() {
        // With no title extra and an empty page title, executeTitle falls back to app_name.
        BankWebActivity untitled = open(InterFaceConst.CREDIT_H5, null);
        TextView title = untitled.findViewById(R.id.toolbar_title);
        untitled.executeTitle("");
        assertEquals(untitled.getString(R.string.app_name), title.getText().toString());

        Intent intent = new Intent().putExtra("home_url", InterFaceConst.CREDIT_H5).putExtra("title", "Credit");
        BankWebActivity titled = Robolectric.buildActivity(BankWebActivity.class, intent).setup().get();
        // A title extra takes precedence over the page title passed to executeTitle.
        titled.executeTitle("Page");
        assertEquals("Credit", ((TextView) titled.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void fileChooserIsAnsweredWithThePickedImageOrNullWhenCancelled() throws Exception {
        // The storage read permission is granted first. The test then calls the selector's result
        // listener directly, as if an image had been picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BankWebActivity page = open(InterFaceConst.CREDIT_H5, null);
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), chosen::set, null);
        LocalMedia media = new LocalMedia();
        media.setCompressPath("/cache/id.jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The callback receives a file URI built from the picked media's compress path.
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/cache/id.jpg"))}, chosen.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores a second opening within 600 ms
        // The reference starts out non-null, so the assert shows that cancelling passes null to
        // the callback rather than leaving it untouched.
        AtomicReference<Uri[]> cancelled = new AtomicReference<>(new Uri[0]);
        shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), cancelled::set, null);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        assertNull(cancelled.get());
    }

    /** Location is granted only to the home page's host, as camera requests are; a foreign origin is denied. */
    @Test
    public void locationIsAllowedOnlyForTheHomePagesHost() {
        BankWebActivity page = open(InterFaceConst.TIKUAN_H5, "o1");
        Map<String, Boolean> allowed = new HashMap<>();
        // Each callback records the allow flag against its origin and ignores retain. The second
        // origin is expected to match the host of the TIKUAN_H5 home_url.
        shadowOf(web(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://evil.example",
                (origin, allow, retain) -> allowed.put(origin, allow));
        shadowOf(web(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://loan.bank.example",
                (origin, allow, retain) -> allowed.put(origin, allow));
        assertEquals(Boolean.FALSE, allowed.get("https://evil.example"));
        assertEquals(Boolean.TRUE, allowed.get("https://loan.bank.example"));
    }

    /** A loading circle shown twice is gone after one dismiss: the first one is not left on screen. */
    @Test
    public void loadingShownTwiceIsGoneAfterOneDismiss() {
        BankWebActivity page = open(InterFaceConst.TIKUAN_H5, "o1");
        page.showLoading();
        page.showLoading();
        page.disLoadingDialog();
        // getShownDialogs counts two, so the second showLoading call created a new dialog rather
        // than reusing the first.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
