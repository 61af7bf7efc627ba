package app.image;

import com.bumptech.glide.g_2;

import app.engine.Resource;
import app.load.Transformation;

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
    public Resource transform(g_2 context, Resource resource,
                                  int outWidth, int outHeight) {
        // The same object is returned and the size arguments are ignored.
        return resource;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Nothing to add to the digest.
    }
}
