/*
 * Maps one Glide Resource to another under the given Options; each implementation picks the
 * conversion.
 */
package transcode

import com.bumptech.glide.load.Options
import resource.ResourceRef

/** Glide's ResourceTranscoder (GIF to bytes), under the member name that DeviceInfo overrides. */
interface ResourceTranscoder {
    fun transformBuffer(resource: ResourceRef, options: Options): ResourceRef
}
