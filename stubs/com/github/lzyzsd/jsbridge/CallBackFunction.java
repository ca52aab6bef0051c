// Working replacement for JsBridge's callback type: receives one answer.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
