// Stand-in for CameraX's CameraInfo (the device camera, not served here): the fake lens's zoom (1x to 10x), exposure and torch state.
package androidx.camera.core;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A class in this stub, unlike CameraX, where CameraInfo is an interface.
 */
public final class CameraInfo {
    static final float MIN_ZOOM = 1f, MAX_ZOOM = 10f;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new ZoomState(MIN_ZOOM));
    final ExposureState exposureState = new ExposureState();
    boolean torch;

    CameraInfo() {
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    public ExposureState getExposureState() {
        return exposureState;
    }

    void setZoom(float ratio) {
        if (Looper.myLooper() == Looper.getMainLooper()) zoomState.setValue(new ZoomState(ratio));
        else zoomState.postValue(new ZoomState(ratio));
    }
}
