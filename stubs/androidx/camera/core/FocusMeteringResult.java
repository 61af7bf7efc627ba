// Stand-in for CameraX's FocusMeteringResult (the device camera, not served here).
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    /** False when the action asked for no autofocus, as in CameraX. */
    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
