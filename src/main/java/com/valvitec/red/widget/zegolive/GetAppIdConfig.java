/*
 * Test and production app ids and sign keys; ZGBaseHelper's init uses the production pair.
 */
package com.valvitec.red.widget.zegolive;

public class GetAppIdConfig {
    //测试环境
    public static final long testAppId = 0L;
    public static final byte[] testAppSign = new byte[32];
    //正式环境
    public static final long appId = 0L;
    public static final byte[] appSign = new byte[32];
}
