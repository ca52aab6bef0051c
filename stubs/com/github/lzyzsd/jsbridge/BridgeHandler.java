// Working replacement for JsBridge's handler type: native code the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    /** function sends the answer back to the page's callback. */
    void handler(String data, String callbackId, CallBackFunction function);
}
