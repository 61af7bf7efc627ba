// Stand-in for CameraX's Camera (the device camera, not served here): one fake lens with a 1440x1080 sensor that draws a synthetic scene.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A class with a public constructor in this stub, unlike CameraX, where Camera is an interface
 * obtained by binding use cases.
 */
public final class Camera {
    final int lensFacing;
    final List<UseCase> useCases = new ArrayList<>();
    final CameraInfo info = new CameraInfo();
    private final CameraControl control = new CameraControl(this);

    public Camera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraInfo getCameraInfo() {
        return info;
    }

    /** Only the back lens has a flash unit. */
    boolean hasFlashUnit() {
        return lensFacing == CameraSelector.LENS_FACING_BACK;
    }

    /** The turn that makes a frame upright, as CameraX computes it: sensor orientation (back 90, front 270) against the target's Surface rotation. */
    int rotationDegrees(int surfaceRotation) {
        return lensFacing == CameraSelector.LENS_FACING_BACK ? (450 - surfaceRotation * 90) % 360 : (270 + surfaceRotation * 90) % 360;
    }

    /** The camera closes with its last use case: zoom back to 1x, torch off, exposure 0. */
    void remove(UseCase useCase) {
        useCases.remove(useCase);
        if (useCases.isEmpty()) {
            info.setZoom(CameraInfo.MIN_ZOOM);
            info.torch = false;
            info.exposureState.index = 0;
        }
    }

    void changed() {
        for (UseCase useCase : new ArrayList<>(useCases)) useCase.update();
    }

    /**
     * The scene, upright: the largest crop of the sensor with that ratio (sensor side, long to short when the sensor
     * lies landscape), turned by degrees, scaled. Lens and zoom are written on it; the torch, a fired flash and the
     * exposure index light or darken it.
     */
    Bitmap draw(float ratio, int degrees, float scale, boolean flash) {
        boolean back = lensFacing == CameraSelector.LENS_FACING_BACK;
        int w = ratio >= 4f / 3 ? 1440 : Math.round(1080 * ratio), h = Math.round(w / ratio);
        if (degrees % 180 != 0) {
            int t = w;
            w = h;
            h = t;
        }
        w = Math.round(w * scale);
        h = Math.round(h * scale);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, w, h, back ? 0xFF2E6DA4 : 0xFFA4542E, 0xFF14261A, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        float zoom = info.getZoomState().getValue().getZoomRatio();
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(w / 12f);
        canvas.drawText(String.format(Locale.US, "%s %.1fx", back ? "back" : "front", zoom), w / 2f, h / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(w / 120f);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 10f * zoom, paint);
        int light = (flash || info.torch ? 6 : 0) + info.exposureState.index;
        canvas.drawColor(Math.min(Math.abs(light) * 10, 200) << 24 | (light > 0 ? 0xFFFFFF : 0));
        return frame;
    }
}
