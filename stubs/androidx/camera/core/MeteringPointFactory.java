// Stand-in for CameraX's MeteringPointFactory (the device camera, not served here).
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {
    public final MeteringPoint createPoint(float x, float y) {
        PointF point = convertPoint(x, y);
        return new MeteringPoint(point.x, point.y);
    }

    /** Maps the caller's coordinates to the frame's, 0..1 on each axis. */
    protected abstract PointF convertPoint(float x, float y);
}
