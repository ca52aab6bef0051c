// Stand-in for the Zego AV kit's sound level monitor (plain stand-in: no audio is captured, so
// it never reports a level).
package com.zego.zegoavkit2.soundlevel;

public final class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private ZegoSoundLevelMonitor() {
    }

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }
}
