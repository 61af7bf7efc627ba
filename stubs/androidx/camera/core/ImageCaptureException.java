// Stand-in for CameraX's ImageCaptureException (the device camera, not served here).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * Carries no error code here, unlike CameraX's getImageCaptureError().
     */
    ImageCaptureException(String message) {
        super(message);
    }
}
