package com.valvitec.red.bean;

/**
 * One chat line in a live room. Field names follow the live SDK's room messages, which are
 * copied into this type through JSON.
 */
public class LiveSendMessBean {
    private String fromUserID;
    private String fromUserName;
    private String content;

    public LiveSendMessBean(String fromUserID, String fromUserName, String content) {
        this.fromUserID = fromUserID;
        this.fromUserName = fromUserName;
        this.content = content;
    }

    public String getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(String fromUserID) {
        this.fromUserID = fromUserID;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
