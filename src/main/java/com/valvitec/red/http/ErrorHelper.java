package com.valvitec.red.http;

import android.content.Context;
import android.text.TextUtils;

import com.valvitec.red.utils.DDToast;

/**
 * Tells the user of a failed request: code 0 means no answer came (network), otherwise the
 * server's message is shown, or the code when there is none.
 */
public class ErrorHelper {

    public static void getMessage(int code, String message, Context context) {
        if (code <= 0) {
            DDToast.makeText(context, "网络连接失败，请稍后重试");
        } else if (!TextUtils.isEmpty(message)) {
            DDToast.makeText(context, message);
        } else {
            DDToast.makeText(context, "请求失败(" + code + ")");
        }
    }
}
