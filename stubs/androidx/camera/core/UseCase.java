// Stand-in for CameraX's UseCase (the device camera, not served here): what Preview, ImageCapture and ImageAnalysis share once bound to the fake Camera.
package androidx.camera.core;

public abstract class UseCase {
    Camera camera;

    /** Called by ProcessCameraProvider.bindToLifecycle. */
    public void bindToCamera(Camera camera) {
        this.camera = camera;
        camera.useCases.add(this);
        update();
    }

    /** Called by ProcessCameraProvider.unbind. */
    public void unbindFromCamera() {
        if (camera != null) camera.remove(this);
        camera = null;
    }

    /** The camera's zoom, torch or exposure changed. */
    void update() {
    }

    /** CameraX's AspectRatio.RATIO_16_9 is 1; RATIO_4_3 (0), the default, and anything else give 4:3 (long side to short side of the sensor). */
    static float ratio(int aspectRatio) {
        return aspectRatio == 1 ? 16f / 9 : 4f / 3;
    }
}
