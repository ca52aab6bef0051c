/*
 * Groups two public static strings; because they are not final, callers read them at runtime
 * rather than inlining them as constants.
 */
package com.valvitec.red.encrypt;

public class WzKtwo {
    public static String wezhitwo = "KEY_PART_TWO_PLACEHOLDER";
  public static String wezhiRstwo = "eNC9FzGxp/oDogmdXlcstovUNZKWOxd4VB/CIkgyYz6fdZ2xWRsKsa40x5m1+QYZ3uVGkNgnKUsJ+KQrm2EETwfVMdRJATuOtYrcfxcq96YSQ0AbafrWH3OraSMk0anU";
}
