package com.valvitec.red.utils.tim;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens a one-to-one IM chat.
 */
public class LocalImUtil {

    /**
     * chatId is the IM account of the other side ("shop" + shop id or "user" + user id); the name
     * and avatar URL are shown in the chat's title.
     */
    public static void toShopChat(Activity activity, String chatId, String faceUrl, String chatName) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putString("faceUrl", faceUrl);
        TUIUtils.startActivity(activity, "TUIC2CChatActivity", bundle);
    }
}
