// Stand-in for Tencent Cloud TUICore's IM sign-in (plain stand-in, no IM server): login reports
// success to its callback on the main looper.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public final class TUILogin {
    private TUILogin() {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
