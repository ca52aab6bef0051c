/*
 * Checks that the protocol entry on the about screen opens the web screen with the caller's title
 * and the privacy page URL. The about screen's started intent is reused as the web screen's start
 * intent, so the title and URL reach the web screen only through that intent.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsTheCallersPageAndBackWalksItsHistory() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.ll_protocol).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.web_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(InterFaceConst.BASEURL + "dist/privacy_protocol.html", shadowOf(web).getLastLoadedUrl());

        // Two entries are pushed on the shadow's history, so exactly one back step exists. The
        // test expects the back control to call goBack once, after which canGoBack is false.
        shadowOf(web).pushEntryToHistory(InterFaceConst.BASEURL + "dist/privacy_protocol.html");
        shadowOf(web).pushEntryToHistory(InterFaceConst.BASEURL + "dist/more.html");
        page.findViewById(R.id.web_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(web.canGoBack());
    }
}
