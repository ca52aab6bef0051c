// Stand-in for the Umeng share SDK's shared image (plain stand-in: the image is not fetched).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
