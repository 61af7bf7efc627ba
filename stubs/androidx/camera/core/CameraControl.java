// Stand-in for CameraX's CameraControl (the device camera, not served here): zoom, torch, exposure and focus of the fake lens, with CameraX's checks.
package androidx.camera.core;

import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A concrete class here, unlike CameraX, where CameraControl is an interface.
 */
public final class CameraControl {
    private final Camera camera;

    CameraControl(Camera camera) {
        this.camera = camera;
    }

    public ListenableFuture<Void> setZoomRatio(float ratio) {
        boolean valid = ratio >= CameraInfo.MIN_ZOOM && ratio <= CameraInfo.MAX_ZOOM;
        return apply(null, valid ? null : new IllegalArgumentException("Requested zoomRatio " + ratio
                + " is not within valid range [" + CameraInfo.MIN_ZOOM + " , " + CameraInfo.MAX_ZOOM + "]"), () -> camera.info.setZoom(ratio));
    }

    /** As CameraX: the crop width 1/ratio moves linearly from 1/min (0) to 1/max (1). */
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        float crop = 1 / CameraInfo.MIN_ZOOM + (1 / CameraInfo.MAX_ZOOM - 1 / CameraInfo.MIN_ZOOM) * linearZoom;
        return apply(null, linearZoom >= 0 && linearZoom <= 1 ? null : new IllegalArgumentException("Requested linearZoom "
                + linearZoom + " is not within valid range [0..1]"), () -> camera.info.setZoom(1 / crop));
    }

    public ListenableFuture<Void> enableTorch(boolean torch) {
        return apply(null, camera.hasFlashUnit() ? null : new IllegalStateException("No flash unit"), () -> camera.info.torch = torch);
    }

    public ListenableFuture<Integer> setExposureCompensationIndex(int index) {
        Range<Integer> range = camera.info.exposureState.getExposureCompensationRange();
        return apply(index, range.contains(index) ? null : new IllegalArgumentException("Requested ExposureCompensation "
                + index + " is not within valid range [" + range.getLower() + ".." + range.getUpper() + "]"), () -> camera.info.exposureState.index = index);
    }

    /** The fake lens focuses wherever the point lies in the frame; a point outside it is dropped, and with none left the request fails. */
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        MeteringPoint p = action.point;
        boolean inside = p.x >= 0 && p.x <= 1 && p.y >= 0 && p.y <= 1;
        return apply(new FocusMeteringResult((action.flags & FocusMeteringAction.FLAG_AF) != 0), inside ? null
                : new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."), null);
    }

    /** Makes the change and redraws, or fails as CameraX does: invalid values, or no use case bound (camera closed). */
    private <T> ListenableFuture<T> apply(T value, Exception error, Runnable change) {
        if (error == null && camera.useCases.isEmpty()) error = new OperationCanceledException("Camera is not active.");
        if (error == null && change != null) {
            change.run();
            camera.changed();
        }
        Exception failure = error;
        // In this stub every future is already complete when it is returned. In CameraX a valid
        // change completes only once the camera has applied it.
        return CallbackToFutureAdapter.getFuture(c -> failure == null ? c.set(value) : c.setException(failure));
    }

    public static final class OperationCanceledException extends Exception {
        OperationCanceledException(String message) {
            super(message);
        }
    }
}
