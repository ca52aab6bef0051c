/*
 * Hosts one WebView that loads a page from the intent with JavaScript on and keeps followed links
 * inside the view. Both the on-screen back button and the system back key go through
 * onBackPressed.
 */
package com.valvitec.red.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valvitec.red.R;
import com.valvitec.red.view.base.BaseActivity;

/**
 * A web page: shows the "title" extra and loads the "home_url" extra; back goes back in the
 * page's history before it closes the screen.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView title = findViewById(R.id.web_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the web history is walked before the screen
                // closes, just as with the system key.
                onBackPressed();
            }
        });
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load in this WebView instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("home_url");
        // A missing url leaves the view blank but the screen open.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
