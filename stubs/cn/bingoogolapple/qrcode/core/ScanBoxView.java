// Plain stand-in for BGAQRCode's scan box: keeps the tip text only (there is no camera preview to
// draw a box over).
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {

    private String tipText = "";

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
