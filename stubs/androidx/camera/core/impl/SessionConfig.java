// Stand-in for CameraX's SessionConfig (the device camera, not served here): only the output configuration type that the surface sorter compares.
package androidx.camera.core.impl;

public final class SessionConfig {
    public abstract static class OutputConfig {
    }
}
