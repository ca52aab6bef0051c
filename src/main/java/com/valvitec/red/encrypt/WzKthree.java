/*
 * Exposes two public static strings; neither is final, so any class can reassign them at runtime.
 */
package com.valvitec.red.encrypt;

public class WzKthree {
    public static String wezhithree = "KEY_PART_THREE_PLACEHOLDER";
    public static String wezhiRsthree = "hGy7QXzHBXscjq1icubJc94dnInZNnqL9mnJ92N165/5GSeyg33LBdUJ9NcCkeHneuJJSbq/U4VOIT+EhNI/HsvFc0cA1ThN6WtA4F2TD8BoWxjAa/VCBcTBey1XCngO";
}
