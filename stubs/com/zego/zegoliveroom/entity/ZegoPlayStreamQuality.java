// Stand-in for the Zego live-room SDK's play quality report; the stand-in never reports one (plain stand-in).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
