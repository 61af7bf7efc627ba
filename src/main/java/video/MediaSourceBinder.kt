/*
 * Binds an untyped data source to either a MediaExtractor or a MediaMetadataRetriever;
 * implementations decide which kinds of data they accept.
 */
package video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

/** Glide's VideoDecoder.MediaInitializer, under the member names that DeviceInfo overrides. */
interface MediaSourceBinder {
    fun setDataSource(mediaExtractor: MediaExtractor, data: Any?)

    fun setRetrieverSource(mediaExtractor: MediaMetadataRetriever, data: Any?)
}
