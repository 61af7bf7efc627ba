// Stand-in for CameraX's ImageInfo (the device camera, not served here).
package androidx.camera.core;

public interface ImageInfo {
    /**
     * Only the rotation here; CameraX's ImageInfo also gives a timestamp.
     */
    int getRotationDegrees();
}
