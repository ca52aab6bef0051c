package com.valvitec.red.bean;

/**
 * The signed-in user's token and id, handed to web pages as JSON.
 */
public class TokenInfo {
    private String token;
    private String user_id;

    public TokenInfo(String token, String user_id) {
        this.token = token;
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
