/*
 * Holds one user record as a Long id and fourteen private string fields, each with a getter and
 * setter, plus a public user_name field with none. Nothing validates or derives values, so each
 * field holds exactly what was last set, or null. The type is Serializable with no declared
 * serialVersionUID, so adding, removing or retyping a field changes the default one and stops
 * older serialized copies from loading.
 */
package com.valvitec.red.bean;

import java.io.Serializable;

/**
 * The signed-in user as the API sends it; greenDAO keeps it in the USER_INFO table (UserInfoDao).
 */
public class UserInfo implements Serializable {

    /**
     * id is a Long object rather than a long, so it can be null, letting a record exist before any
     * id is assigned to it.
     */
    private Long id;
    private String user_id;
    private String token;
    private String mobile;
    private String nick_name;
    private String img_file;
    private String sex;
    private String birthday;
    private String auth_flag;
    private String account_password;
    /**
     * The shop fields are independent; setting shop_id does not fill shop_name or shop_header,
     * which stay null until set on their own.
     */
    private String shop_id;
    private String shop_name;
    private String shop_header;
    private String open_flag;
    private String deliver_status;
    /** The user's real name, read as a field. */
    public String user_name;

    /**
     * This is the only constructor, so every field starts null and is filled through setters or,
     * for user_name, by direct assignment.
     */
    public UserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImg_file() {
        return img_file;
    }

    public void setImg_file(String img_file) {
        this.img_file = img_file;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAuth_flag() {
        return auth_flag;
    }

    public void setAuth_flag(String auth_flag) {
        this.auth_flag = auth_flag;
    }

    public String getAccount_password() {
        return account_password;
    }

    public void setAccount_password(String account_password) {
        this.account_password = account_password;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_header() {
        return shop_header;
    }

    public void setShop_header(String shop_header) {
        this.shop_header = shop_header;
    }

    public String getOpen_flag() {
        return open_flag;
    }

    public void setOpen_flag(String open_flag) {
        this.open_flag = open_flag;
    }

    public String getDeliver_status() {
        return deliver_status;
    }

    public void setDeliver_status(String deliver_status) {
        this.deliver_status = deliver_status;
    }
}
