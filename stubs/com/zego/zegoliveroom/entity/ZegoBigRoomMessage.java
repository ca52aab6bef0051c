// Stand-in for the Zego live-room SDK's big-room message (fields named as the app reads them through Gson) (plain stand-in).
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
    public String messageID;
    public int messageType;
    public int messageCategory;
    public String fromUserID;
    public String fromUserName;
    public String content;
}
