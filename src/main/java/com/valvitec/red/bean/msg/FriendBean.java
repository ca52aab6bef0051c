/*
 * Serializable friend record whose public fields are set and read directly; status and sex are
 * ints, so they read 0 until assigned.
 */
package com.valvitec.red.bean.msg;

import java.io.Serializable;

public class FriendBean implements Serializable {
    public String user_id;
    public String img_file;
    public String nick_name;
    public String remarks;
    public String mobile;
    public int status;
    public int sex;
}
