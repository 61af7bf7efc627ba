// Stand-in for CameraX's MeteringPoint (the device camera, not served here): a point of the frame, 0..1 on each axis.
package androidx.camera.core;

public class MeteringPoint {
    /**
     * Has no size here, unlike CameraX's MeteringPoint, whose getSize() defaults to 0.15.
     */
    final float x, y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
