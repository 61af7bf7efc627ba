/*
 * Shows a gallery thumbnail as a circle-cropped image on the gallery button. The listener is
 * attached to an earlier Coil request. When that request succeeds, it starts a second request for
 * the same uri, aimed at the button. Start, cancel and error do nothing.
 */
package com.dalrodor.camera.weight

import android.net.Uri

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.dalrodor.camera.R
import coil.imageLoader
import coil.transform.CircleCropTransformation

class GalleryRequestListener(
    private val view: CameraView,
    private val uri: Uri

) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    /**
     * The finished result is not used. The uri is loaded again, and the default image shows while
     * loading, on error and when the data is null.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        view.binding.btnGallery.apply {
            val imageLoader = context.imageLoader
            val builder = ImageRequest.Builder(context)
            builder.data(uri)
            builder.target(this)
            builder.placeholder(R.mipmap.ic_default_img)
            builder.error(R.mipmap.ic_default_img)
            builder.fallback(R.mipmap.ic_default_img)
            builder.transformations(CircleCropTransformation())
            imageLoader.enqueue(builder.build())
        }
    }
}
