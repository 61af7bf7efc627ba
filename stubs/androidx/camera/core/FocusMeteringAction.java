// Stand-in for CameraX's FocusMeteringAction (the device camera, not served here).
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    final MeteringPoint point;
    final int flags;

    private FocusMeteringAction(MeteringPoint point, int flags) {
        this.point = point;
        this.flags = flags;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int flags;

        public Builder(MeteringPoint point, int flags) {
            this.point = point;
            this.flags = flags;
        }

        /** The fake lens keeps no focus region after the result, so there is nothing to cancel. */
        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            // Ignores both arguments, unlike CameraX, which cancels the focus once that time has
            // passed.
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(point, flags);
        }
    }
}
