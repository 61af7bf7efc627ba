// Stand-in for CameraX's SurfaceSorter (the device camera, not served here): the fake camera's outputs have no kinds to put first, so any two compare equal.
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;

public class SurfaceSorter {
    /** The sorter's comparison of two output configs. */
    public static int compareOutputConfigs(SurfaceSorter sorter, SessionConfig.OutputConfig first, SessionConfig.OutputConfig second) {
        return 0;
    }
}
