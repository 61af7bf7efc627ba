// Stand-in for CameraX's Camera2Config (the device camera, not served here).
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        // This stub returns an empty config, unlike CameraX's, which sets up the Camera2
        // implementation.
        return new CameraXConfig();
    }
}
