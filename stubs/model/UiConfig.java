// Working replacement for UpdateAppUtils' UI settings: the update dialog's layout.
package model;

public class UiConfig {

    private String uiType;
    private int customLayoutId;

    /** Only "CUSTOM" (the layout set with setCustomLayoutId) is drawn by this replacement. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getUiType() {
        return uiType;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }
}
