// Stand-in for the Zego AV kit's sound level of a stream (plain stand-in).
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
