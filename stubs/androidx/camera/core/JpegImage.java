// Stand-in for the frames behind CameraX's ImageProxy (the device camera, not served here): a JPEG of the fake lens's scene, lying as the sensor delivers it.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

final class JpegImage implements ImageProxy {
    private final byte[] jpeg;
    private final int rotationDegrees;
    private Runnable onClose;

    /** Turns the upright scene back by rotationDegrees, to the sensor's orientation, and compresses it. */
    JpegImage(Bitmap upright, int rotationDegrees, int quality, Runnable onClose) {
        Matrix matrix = new Matrix();
        matrix.postRotate(-rotationDegrees);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), matrix, true)
                .compress(Bitmap.CompressFormat.JPEG, quality, out);
        this.jpeg = out.toByteArray();
        this.rotationDegrees = rotationDegrees;
        this.onClose = onClose;
    }

    @Override
    public void close() {
        Runnable closed = onClose;
        onClose = null;
        if (closed != null) closed.run();
    }

    @Override
    public ImageInfo getImageInfo() {
        return () -> rotationDegrees;
    }

    @Override
    public Bitmap toBitmap() {
        // Still decodes after close() in this stub, whereas a closed CameraX image no longer gives
        // access to its data.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
