// Stand-in for CameraX's ZoomState (the device camera, not served here).
package androidx.camera.core;

/**
 * Unlike CameraX's ZoomState interface, there is no getMaxZoomRatio or getLinearZoom here.
 */
public final class ZoomState {
    private final float zoomRatio;

    ZoomState(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }

    public float getMinZoomRatio() {
        return CameraInfo.MIN_ZOOM;
    }
}
