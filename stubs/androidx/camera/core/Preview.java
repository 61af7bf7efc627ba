// Stand-in for CameraX's Preview (the device camera, not served here): hands its surface provider the fake lens's scene, upright, when bound and when zoom, torch or exposure change.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public final class Preview extends UseCase {
    private final int aspectRatio;
    private SurfaceProvider surfaceProvider;

    private Preview(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** Where CameraX's provider gets a request for a Surface to stream into, this one is handed each frame. */
    public interface SurfaceProvider {
        void onSurfaceRequested(Bitmap frame);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        update();
    }

    /** A third of the sensor's size; on the main thread, as CameraX calls the provider. */
    @Override
    void update() {
        Camera camera = this.camera;
        SurfaceProvider provider = surfaceProvider;
        if (camera == null || provider == null) return;
        Bitmap frame = camera.draw(ratio(aspectRatio), camera.rotationDegrees(Surface.ROTATION_0), 1f / 3, false);
        new Handler(Looper.getMainLooper()).post(() -> provider.onSurfaceRequested(frame));
    }

    public static final class Builder {
        private int aspectRatio = -1;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(aspectRatio);
        }
    }
}
