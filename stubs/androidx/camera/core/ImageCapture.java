// Stand-in for CameraX's ImageCapture (the device camera, not served here): takes a JPEG of the fake lens's scene at the size and turn that CameraX would deliver.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    private final int quality, aspectRatio;
    private final Size resolution;
    /**
     * The target rotation starts at ROTATION_0 here, unlike CameraX, which takes the default
     * display's rotation when the use case is built.
     */
    private int flashMode, targetRotation = Surface.ROTATION_0;

    private ImageCapture(Builder builder) {
        flashMode = builder.flashMode;
        quality = builder.quality > 0 ? builder.quality : builder.captureMode == CAPTURE_MODE_MAXIMIZE_QUALITY ? 100 : 95;
        aspectRatio = builder.aspectRatio;
        resolution = builder.resolution;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    /**
     * The target resolution is upright (after the target rotation), the aspect ratio sensor side, as in CameraX; the
     * JPEG lies as the sensor sees it and rotationDegrees turns it upright. The flash fires in FLASH_MODE_ON only: the
     * fake scene has no low light for AUTO to find.
     */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        Camera camera = this.camera;
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a valid Camera [" + this + "]")));
            return;
        }
        int degrees = camera.rotationDegrees(targetRotation);
        // A resolution set here overrides the aspect ratio, unlike CameraX, whose build() rejects
        // a config that sets both.
        float ratio = resolution == null ? ratio(aspectRatio) : degrees % 180 == 0
                ? (float) resolution.getWidth() / resolution.getHeight() : (float) resolution.getHeight() / resolution.getWidth();
        boolean flash = flashMode == FLASH_MODE_ON && camera.hasFlashUnit();
        ImageProxy image = new JpegImage(camera.draw(ratio, degrees, 1, flash), degrees, quality, null);
        executor.execute(() -> callback.onCaptureSuccess(image));
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF, quality, aspectRatio = -1, captureMode = 1;
        private Size resolution;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setJpegQuality(int quality) {
            // Accepts any value here, unlike CameraX, which rejects a quality outside 1 to 100.
            this.quality = quality;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        /** Without a JPEG quality, CameraX uses 100 to maximize quality and 95 otherwise. */
        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
