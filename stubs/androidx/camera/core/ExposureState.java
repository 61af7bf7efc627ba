// Stand-in for CameraX's ExposureState (the device camera, not served here): index steps of 1/6 EV, within ±2 EV.
package androidx.camera.core;

import android.util.Range;

public final class ExposureState {
    int index;

    ExposureState() {
    }

    public Range<Integer> getExposureCompensationRange() {
        // The range is fixed here, unlike CameraX, where the device supplies it.
        return new Range<>(-12, 12);
    }
}
