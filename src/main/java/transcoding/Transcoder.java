/*
 * The same shape for Java callers: takes a Glide Resource and Options and returns the converted
 * Resource.
 */
package transcoding;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** Glide's ResourceTranscoder, under the member name that MultiPurposeTask overrides. */
public interface Transcoder {
    Resource<?> transform(Resource<?> resource, Options options);
}
