// Stand-in for CameraX's ImageAnalysis (the device camera, not served here): hands the analyzer a few frames of the fake lens's scene once bound.
package androidx.camera.core;

import android.view.Surface;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    /** Frames per bind: enough for an analyzer to run, and a stream that ends, so a test's looper can go idle. */
    private static final int FRAMES = 3;
    private Executor executor;
    private Analyzer analyzer;
    private int sent;

    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        sent = 0;
        next();
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    @Override
    public void bindToCamera(Camera camera) {
        super.bindToCamera(camera);
        sent = 0;
        next();
    }

    /** The next frame comes when the analyzer closes the last one (640x480 sensor side, as CameraX's default). */
    private void next() {
        Camera camera = this.camera;
        Analyzer analyzer = this.analyzer;
        // Stops after FRAMES frames per bind or setAnalyzer call, unlike CameraX, which keeps
        // streaming for as long as the use case is bound.
        if (camera == null || analyzer == null || sent++ >= FRAMES) return;
        int degrees = camera.rotationDegrees(Surface.ROTATION_0);
        ImageProxy image = new JpegImage(camera.draw(4f / 3, degrees, 640f / 1440, false), degrees, 90, this::next);
        executor.execute(() -> analyzer.analyze(image));
    }

    public static final class Builder {
        /** Frames come one at a time here, after the last is closed, which both strategies then do alike. */
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
