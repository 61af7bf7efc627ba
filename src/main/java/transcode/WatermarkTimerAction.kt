package transcode

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bytes.BytesResource
import resource.ResourceRef

/** Glide's ResourceTranscoder (GIF to bytes), under the member name that DeviceInfo overrides. */
interface WatermarkTimerAction {
    fun transformBuffer(resource: ResourceRef, options: Options): ResourceRef
}

typealias ByteArrayResource = BytesResource
