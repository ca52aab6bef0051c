/*
 * Exposes two public, non-final static strings that other classes can read or reassign.
 */
package com.valvitec.red.encrypt;

public class WzKone {
    public static String wezhione = "KEY_PART_ONE_PLACEHOLDER";
    public static String wezhiRsOne = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArFsJHEbt6sYDrwnHi5RQ";
}
