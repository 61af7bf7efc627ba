package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A transform that returns the given {@link Resource} unmodified.
 */
public final class IdentityTransform implements Transformation {

    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final IdentityTransform IDENTITY = new IdentityTransform();

    @Override
    public Resource transform(Context context, Resource resource,
                                  int outWidth, int outHeight) {
        // The same object is returned and the size arguments are ignored.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Nothing to add to the digest.
    }
}
