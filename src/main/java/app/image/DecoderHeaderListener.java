/*
 * Configures an Android ImageDecoder once the image header has been read, using Glide decode
 * options captured at construction. The constructor reads decode format, downsample strategy,
 * hardware permission and preferred color space from Options; onHeaderDecoded then chooses the
 * allocator, memory policy, target size and color space, and installs a PartialImageIgnorer so
 * partial images are rejected.
 */
package app.image;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class DecoderHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final DownsampleStrategy scaler;
    public final DecodeFormat preference;
    public final HardwareConfigState hardwareConfigState;
    public final boolean allowHardware;
    public final PreferredColorSpace colorSpace;
    /**
     * Requested height; Integer.MIN_VALUE means the source's own height is used.
     */
    public final int height;
    /**
     * Requested width; Integer.MIN_VALUE means the source's own width is used.
     */
    public final int width;


    public DecoderHeaderListener(int width, int height, Options options) {
        hardwareConfigState = HardwareConfigState.getInstance();
        this.width = width;
        this.height = height;
        this.preference = (DecodeFormat) options.get(Downsampler.DECODE_FORMAT);
        this.scaler = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
        Option option = Downsampler.ALLOW_HARDWARE_CONFIG;
        // A missing option counts as false, so hardware bitmaps need an explicit true.
        allowHardware = options.get(option) != null && ((Boolean) options.get(option));
        colorSpace = (PreferredColorSpace) options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Pick the allocator according to the hardware policy.
        if (hardwareConfigState.isHardwareConfigAllowed(width, height, allowHardware, false)) {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
        } else {
            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        }

        // Only an RGB_565 preference switches to the low-RAM policy; other formats keep the
        // decoder's default.
        if (preference == DecodeFormat.PREFER_RGB_565) {
            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
        }
        decoder.setOnPartialImageListener(new PartialImageIgnorer(this));

        Size size = info.getSize();
        // With width Integer.MIN_VALUE and a 1200x800 source, the target width becomes 1200.
        int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
        int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

        // The strategy compares source and target sizes and returns one factor applied to both
        // axes, preserving the aspect ratio.
        float scaleFactor = scaler.getScaleFactor(
                size.getWidth(), size.getHeight(), targetWidth, targetHeight);

        // These locals shadow the fields and hold the final decode size; e.g. factor 0.5 on
        // 1201x800 gives 601x400, since 600.5 rounds up.
        int width = Math.round(scaleFactor * size.getWidth());
        int height = Math.round(scaleFactor * size.getHeight());

        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
            size.getWidth();
            size.getHeight();
        }

        decoder.setTargetSize(width, height);

        // With no preferred color space the decoder's default is kept.
        if (colorSpace != null) {
            // Before Android P the wide-gamut check is skipped and sRGB is always chosen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                boolean isWideGamut =
                        info.getColorSpace() != null
                                && info.getColorSpace().isWideGamut();

                // Display P3 needs both the request and a wide-gamut source; requesting P3 for an
                // sRGB source still yields sRGB.
                if (colorSpace == PreferredColorSpace.DISPLAY_P3 && isWideGamut) {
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
