// Stand-in for CameraX's PreviewView (the device camera, not served here): shows the fake lens's frames centre-cropped, as FILL_CENTER does.
package androidx.camera.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public final class PreviewView extends FrameLayout {
    private final ImageView frame;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return frame::setImageBitmap;
    }

    /** Maps a point of this view to the frame's 0..1; outside the view, or before layout, it lies outside the frame. */
    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
            @Override
            protected PointF convertPoint(float x, float y) {
                // CameraX's factory maps through the FILL_CENTER crop, so a view corner lands
                // inside the frame; this one only divides by the view's size and ignores the part
                // of the frame that the crop hides.
                return new PointF(x / getWidth(), y / getHeight());
            }
        };
    }
}
