/*
 * Decoder listener returning false from onPartialImage, so an incomplete image makes the decode
 * fail instead of producing a partial bitmap.
 */
package app.image;

import android.graphics.ImageDecoder;

// Partial images are never accepted.
public final class PartialImageIgnorer implements ImageDecoder.OnPartialImageListener {

    public PartialImageIgnorer(DecoderHeaderListener listener) {
    }

    @Override
    public boolean onPartialImage(ImageDecoder.DecodeException e) {
        return false;
    }
}
