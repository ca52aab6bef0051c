// Plain stand-in for BGAQRCode's camera scanning view (a camera): it shows nothing and opens no
// camera. A spot (startSpot/startSpotAndShowRect) hands the delegate the text of the system property
// "scan.text" when it is set, and reports nothing otherwise.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView = new ScanBoxView();
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
    }

    public void stopCamera() {
        stopSpot();
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    /** Reports one scan, after the caller returns, unless stopSpot comes first. */
    public void startSpot() {
        spotting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String text = System.getProperty("scan.text");
                if (spotting && delegate != null && text != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(text);
                }
            }
        });
    }

    public void stopSpot() {
        spotting = false;
    }

    public void onDestroy() {
        stopSpot();
        delegate = null;
    }
}
