// Stand-in for the Umeng share SDK's share targets (plain stand-in).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
