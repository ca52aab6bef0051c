// Stand-in for the Zego live-room SDK's capture/encode settings (plain stand-in: nothing is
// captured or encoded, so the values are accepted and unused).
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    public ZegoAvConfig(int level) {
    }

    public void setVideoCaptureResolution(int width, int height) {
    }

    public void setVideoEncodeResolution(int width, int height) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setVideoFPS(int fps) {
    }
}
