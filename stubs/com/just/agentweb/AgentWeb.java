// Working replacement for AgentWeb: hosts an android.webkit.WebView (the caller's, or a new one) in
// the given parent, with the caller's settings and clients, a progress indicator and a main-frame
// error view.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        /** Pages loaded from file URLs may not read other files or other origins. */
        STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout frame;
    private final View indicator;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        webView = builder.webView != null ? builder.webView : new WebView(activity);
        indicator = builder.indicator;
        errorLayout = builder.errorLayout;
        errorClickId = builder.errorClickId;

        (builder.settings != null ? builder.settings : AgentWebSettingsImpl.getInstance())
                .toSetting(webView);
        if (builder.securityType == SecurityType.STRICT_CHECK) {
            WebSettings settings = webView.getSettings();
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        WebViewClient client = builder.client != null ? builder.client : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        WebChromeClient chrome = builder.chrome != null ? builder.chrome : new WebChromeClient();
        chrome.agentWeb = this;
        webView.setWebChromeClient(chrome);

        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (indicator != null) {
            ViewGroup.LayoutParams lp = indicator.getLayoutParams();
            frame.addView(indicator, lp != null ? lp : new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        }
        if (builder.layoutParams != null) {
            builder.parent.addView(frame, builder.layoutParams);
        } else {
            builder.parent.addView(frame);
        }
    }

    /**
     * In the library, ready() returns a PreAgentWeb that finishes the setup, and go is then called
     * on that object. Here all setup has already happened in createAgentWeb, so ready() just
     * returns this.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes back one page; false when there is no history left. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void showProgress(int progress) {
        if (indicator == null) {
            return;
        }
        if (indicator instanceof ProgressBar) {
            ((ProgressBar) indicator).setProgress(progress);
        }
        indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    /** Covers the page with the error layout; a click on it (or on its clickId view) reloads. */
    void showErrorView() {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
            frame.addView(errorView);
            View target = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (target != null) {
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorView.setVisibility(View.GONE);
                        webView.reload();
                    }
                });
            }
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private View indicator;
        private AgentWebSettingsImpl settings;
        private WebChromeClient chrome;
        private WebViewClient client;
        private WebView webView;
        private int errorLayout;
        private int errorClickId = -1;
        private SecurityType securityType;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Any view: shown at the top while a page loads; a ProgressBar also gets the progress. */
        public AgentBuilder setCustomIndicator(View indicator) {
            this.indicator = indicator;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AgentWebSettingsImpl settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chrome) {
            this.chrome = chrome;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /** clickId -1: the whole error view reloads when clicked. */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickId) {
            this.errorLayout = layoutId;
            this.errorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
