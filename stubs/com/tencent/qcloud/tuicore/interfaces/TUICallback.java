// Stand-in for Tencent Cloud TUICore's result callback (plain stand-in).
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
