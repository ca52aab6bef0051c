// Working replacement for JsBridge's BridgeWebView: a WebView whose page and native code call each
// other's named handlers. Pages post JSON messages through the JavaScript interface "NativeBridge";
// native code answers by evaluating window.WebViewJavascriptBridge._handleMessageFromNative(msg).
// The page side (registerHandler, callHandler, init for send's default handler) is injected by
// BridgeWebViewClient.onPageFinished; messages sent before that are queued.
// Message fields: handlerName, data, callbackId (a call) or responseId, responseData (an answer).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String PAGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function post(m){window.NativeBridge.postMessage(JSON.stringify(m));}"
            + "var bridge={init:function(h){bridge._default=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='js_'+(++uid);callbacks[m.callbackId]=cb;}post(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];"
            + "if(cb)cb(m.responseData);return;}"
            + "var h=m.handlerName?handlers[m.handlerName]:bridge._default;"
            + "var reply=function(r){if(m.callbackId)post({responseId:m.callbackId,responseData:r});};"
            + "if(h)h(m.data,reply);}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private List<JSONObject> pending = new ArrayList<>();
    private int nextId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * JsBridge's own BridgeWebView installs a BridgeWebViewClient in its constructor. This one
     * does not, so the caller must set a BridgeWebViewClient itself; otherwise onPageLoaded never
     * runs, the page script is never injected, and every message waits in pending.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String json) {
                // Called on a WebView thread: handled on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPageMessage(json);
                    }
                });
            }
        }, "NativeBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer goes to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callback != null) {
                String id = "java_" + (++nextId);
                callbacks.put(id, callback);
                message.put("callbackId", id);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        post(message);
    }

    /** Sends data to the page's default handler (the one its bridge.init was given). */
    public void send(String data) {
        callHandler(null, data, null);
    }

    void onPageLoaded() {
        evaluateJavascript(PAGE_SCRIPT, null);
        List<JSONObject> queued = pending;
        pending = null;
        if (queued != null) {
            for (JSONObject message : queued) {
                post(message);
            }
        }
    }

    private void post(JSONObject message) {
        if (pending != null) {
            pending.add(message);
        } else {
            evaluateJavascript("window.WebViewJavascriptBridge._handleMessageFromNative("
                    + message + ");", null);
        }
    }

    private void onPageMessage(String json) {
        try {
            final JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                CallBackFunction callback = callbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.onCallBack(message.isNull("responseData")
                            ? null : message.getString("responseData"));
                }
                return;
            }
            // A page message without handlerName becomes the empty name here, finds no handler and
            // is dropped. JsBridge sends such a message to its default handler.
            BridgeHandler handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                return;
            }
            final String callbackId = message.isNull("callbackId") ? null : message.getString("callbackId");
            handler.handler(message.isNull("data") ? null : message.getString("data"), callbackId,
                    new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            if (callbackId == null) {
                                return;
                            }
                            JSONObject answer = new JSONObject();
                            try {
                                answer.put("responseId", callbackId);
                                answer.put("responseData", data);
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                            post(answer);
                        }
                    });
        } catch (JSONException e) {
            // A malformed message from the page is dropped.
            e.printStackTrace();
        }
    }
}
