// Stand-in for CameraX's CameraXConfig (the device camera, not served here): the fake camera takes no settings.
package androidx.camera.core;

/**
 * Has no Builder in this stub, unlike CameraX's CameraXConfig.
 */
public final class CameraXConfig {
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
