/*
 * Shares web links through the Umeng share SDK from one Activity: shareWeb wraps the URL, title,
 * description and thumbnail into a UMWeb and passes it to ShareAction together with the listener
 * field, which reports errors and cancellation as toasts. browserOpen is a separate static helper
 * that hands a URL to whatever app handles VIEW.
 */
package com.valvitec.red.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Objects;

/**
 * 友盟分享
 */

public class ShareUtils {
    /**
     * The same Activity starts each share and is the context for the listener's toasts.
     */
    private Activity context;

    public ShareUtils(Activity activity) {
        this.context = activity;

    }

    /**
     * @param platform    SHARE_MEDIA.WEIXIN -- 微信
     *                    SHARE_MEDIA.WEIXIN_CIRCLE -- 朋友圈
     *                    SHARE_MEDIA.QQ -- qq
     *                    SHARE_MEDIA.QZONE -- qq空间
     * @param url         要分享的网络url
     * @param title       分享内容标题
     * @param description 分享内容详情
     * @param image       分享图片的网络url
     */
    public void shareWeb(SHARE_MEDIA platform, String url, String title, String description, String image) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(description);
        // The thumbnail is built from the image URL string given by the caller.
        UMImage umImage = new UMImage(context, image);
        umWeb.setThumb(umImage);


        new ShareAction(context)
                .setPlatform(platform)
                .withMedia(umWeb)
                .setCallback(listener)
                .share();
    }

    private UMShareListener listener = new UMShareListener() {
        // The start and success callbacks do nothing, so a completed share shows no message.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.d("testaaa", "share fail" + throwable.getMessage());
            // An error whose message contains "2008" shows the not-installed toast; every other
            // error, including one with no message, shows the generic failure toast.
            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("2008")) {
                DDToast.makeText(context, "未安装应用");
            } else {
                DDToast.makeText(context, "分享失败");

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            DDToast.makeText(context, "分享取消");
        }
    };

    public static void  browserOpen(Context context,String url) {
        // A null or empty URL is ignored without opening anything.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
}
