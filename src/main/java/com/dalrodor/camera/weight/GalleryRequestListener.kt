package com.dalrodor.camera.weight

import android.net.Uri

import coil.request.e_2
import coil.request.g_2
import coil.request.h_2
import coil.request.i_2
import com.dalrodor.camera.R
import image.getImageLoader
import transform.ImageTransformation

class GalleryRequestListener(
    private val view: CameraView,
    private val uri: Uri

) : h_2 {
    override fun onStart() {
    }

    override fun onCancel() {
    }

    override fun a() {
    }

    /**
     * Runs inside apply on btnGallery, so context and this both refer to the button.
     */
    override fun b(request: i_2, result: e_2) {
        view.binding.btnGallery.apply {
            val imageLoader = context.getImageLoader()
            val builder = g_2(context)
            builder.c = uri
            builder.b(this)
            builder.D = R.mipmap.ic_default_img
            builder.E = null
            builder.F = R.mipmap.ic_default_img
            builder.G = null
            builder.H = R.mipmap.ic_default_img
            builder.I = null
            builder.c(ImageTransformation())
            imageLoader.b(builder.a())
        }
    }
}
