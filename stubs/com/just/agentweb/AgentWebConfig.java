// Working replacement for AgentWeb's config: debug() turns on WebView remote debugging.
package com.just.agentweb;

import android.webkit.WebView;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
