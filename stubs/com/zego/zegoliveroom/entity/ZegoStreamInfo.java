// Stand-in for the Zego live-room SDK's stream description (plain stand-in).
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID;
    public String streamID;
    public String userName;
}
