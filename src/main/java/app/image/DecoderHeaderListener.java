package app.image;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import app.bitmap.DecoderOptions;
import app.bitmap.HardwareBitmapPolicy;
import app.bitmap.ScaleStrategy;
import app.load.ColorSpacePreference;
import app.load.FormatPreference;
import app.load.Option;
import app.load.Options;

/**
 * Configures each ImageDecoder once its header is read: allocator, pixel format, target size and
 * color space. The options are read once, at construction.
 */
public final class DecoderHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final ScaleStrategy scaler;
    public final FormatPreference preference;
    public final HardwareBitmapPolicy pool;
    public final boolean allowHardware;
    public final ColorSpacePreference colorSpace;
    public final int height;
    public final int width;


    public DecoderHeaderListener(int width, int height, Options options) {
        // Lazily create the shared policy instance.
        if (HardwareBitmapPolicy.instance == null) {
            // The null check is repeated under the class lock so two threads racing here do not
            // each create a policy.
            synchronized (HardwareBitmapPolicy.class) {
                if (HardwareBitmapPolicy.instance == null) {
                    HardwareBitmapPolicy.instance = new HardwareBitmapPolicy();
                }
            }
        }
        pool = HardwareBitmapPolicy.instance;
        this.width = width;
        this.height = height;
        this.preference = (FormatPreference) options.get(DecoderOptions.FORMAT);
        this.scaler = (ScaleStrategy) options.get(ScaleStrategy.OPTION);
        Option option = DecoderOptions.ALLOW_HARDWARE;
        // A missing ALLOW_HARDWARE option counts as false, which avoids unboxing a null Boolean.
        allowHardware = options.get(option) != null && ((Boolean) options.get(option));
        colorSpace = (ColorSpacePreference) options.get(DecoderOptions.COLOR_SPACE);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Pick the allocator according to the hardware policy.
        if (pool.isHardwareAllowed(width, height, allowHardware, false)) {
            androidx.transition.a_2.B(decoder);
        } else {
            androidx.transition.a_2.C(decoder);
        }

        // Only PREFER_RGB_565 changes the pixel format; any other preference keeps the decoder
        // default.
        if (preference == FormatPreference.PREFER_RGB_565) {
            androidx.transition.a_2.D(decoder);
        }
        // A fresh ignorer per decode makes a truncated source fail instead of yielding a partial
        // bitmap.
        decoder.setOnPartialImageListener(new PartialImageIgnorer(this));

        Size size = info.getSize();
        // Integer.MIN_VALUE means no size was requested, so the source dimension is used. For
        // example, a width of MIN_VALUE on an 800 px wide image targets 800.
        int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
        int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

        float scaleFactor = scaler.getScaleFactor(
                size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        // The scaled size is rounded to the nearest pixel. For example, a factor of 0.5 on
        // 1001x600 gives 501x300.
        int width = Math.round(scaleFactor * size.getWidth());
        int height = Math.round(scaleFactor * size.getHeight());

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(width, height);

        // With no color-space preference, the decoder's own default is left in place.
        if (colorSpace != null) {
            // ImageInfo.getColorSpace needs API 28. Older devices always get sRGB.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean isWideGamut =
                        info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut();

                // Display P3 is used only when it was requested and the source reports a wide
                // gamut. Every other case falls back to sRGB.
                if (colorSpace == ColorSpacePreference.DISPLAY_P3 && isWideGamut) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.DISPLAY_P3));
                } else {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            } else {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
            }
        }
    }
}
