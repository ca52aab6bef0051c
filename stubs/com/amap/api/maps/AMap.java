// Stand-in for the AMap map SDK's map controller (plain stand-in): draws nothing; it keeps the
// camera position and tells the camera listener when the camera moves (on the main looper for
// animated moves), as the map does once a move ends.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * In this stub nothing is drawn: camera moves apply at once and the duration is ignored, and
 * animated moves only wait for the main looper. Markers and circles ignore their options, and
 * clear and setMyLocationEnabled do nothing, unlike the SDK's map.
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private OnCameraChangeListener cameraListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                moveTo(update, callback);
            }
        });
    }

    private void moveTo(CameraUpdate update, CancelableCallback callback) {
        camera = update.applyTo(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle();
    }

    public void clear() {
    }
}
