/*
 * Exposes one public, non-final static string that other classes can read or reassign.
 */
package com.valvitec.red.encrypt;

public class WzKFour {
    public static String wezhiRsfour = "bXvcovedRlbiER7yNPLE9wF9TtjJhmbwLdSXc4Iy4i1slR69haprkOZxka9gN9ZtyQIDAQAB";
}
