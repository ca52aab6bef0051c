/*
 * Holds static license settings: an API key, a secret key, a license file name in assets, and a
 * license ID.
 */
package com.valvitec.red.view.base;

public class Config {

    public static String  apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String licenseFileName = "idl-license.face-android"; // assets目录下License文件名字 , 正版授权
    public static String licenseID = "YOUR_LICENSE_ID";  // 正版授权 ID
}
