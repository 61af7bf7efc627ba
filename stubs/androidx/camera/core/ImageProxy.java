// Stand-in for CameraX's ImageProxy (the device camera, not served here).
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy {
    void close();

    ImageInfo getImageInfo();

    /**
     * Lacks the size, format and planes that CameraX's ImageProxy provides.
     */
    Bitmap toBitmap();
}
