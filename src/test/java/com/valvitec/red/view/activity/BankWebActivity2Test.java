/*
 * Opens BankWebActivity2 on CREDIT_H5 for a signed-in user. It checks the loaded URL, the token
 * JSON exposed to the page through the android JavaScript interface, the title taken from the
 * extra once the page finishes, and that closeThirdWindow with wz_apply finishes the activity.
 */
package com.valvitec.red.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.TestUtil;
import com.valvitec.red.http.InterFaceConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankWebActivity2Test {

    @Test
    public void loadsTheCreditPageAndHandsThePageTheUsersToken() {
        TestUtil.signIn();
        Intent intent = new Intent().putExtra("home_url", InterFaceConst.CREDIT_H5).putExtra("title", "Credit");
        BankWebActivity2 page = Robolectric.buildActivity(BankWebActivity2.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // No order_id extra is passed, so orderId is appended with an empty value.
        assertEquals(InterFaceConst.CREDIT_H5 + "?orderId=", shadowOf(web).getLastLoadedUrl());
        Object js = shadowOf(web).getJavascriptInterface("android");
        assertEquals("{\"token\":\"tok\",\"user_id\":\"42\"}", ((BankWebActivity2) js).getThirdToken());

        shadowOf(web).getWebViewClient().onPageFinished(web, InterFaceConst.CREDIT_H5);
        assertEquals("Credit", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        page.closeThirdWindow("wz_apply");
        assertTrue(page.isFinishing());
    }
}
