package com.valvitec.red.view.base;

/**
 * The host's live toggles: microphone on, and front camera (true) or back camera (false).
 * Both start on.
 */
public class LiveConfig {

    private boolean enableMic = true;
    private boolean enableCamera = true;

    public boolean isEnableMic() {
        return enableMic;
    }

    public void setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
    }

    public boolean isEnableCamera() {
        return enableCamera;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }
}
