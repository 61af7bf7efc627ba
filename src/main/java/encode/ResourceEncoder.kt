/*
 * Declares the two members of an encoder: writing data to a file with the given options and
 * reporting success, and choosing the encode strategy.
 */
package encode

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import java.io.File

/** Glide's ResourceEncoder, under the member names that DeviceInfo overrides. */
interface ResourceEncoder {
    fun encodeToFile(data: Any, file: File, options: Options): Boolean

    fun getEncodeStrategy(options: Options): EncodeStrategy
}
