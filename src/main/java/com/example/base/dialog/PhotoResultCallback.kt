/*
 * Routes the photo dialog's activity results by mode: 0 is a camera capture, 1 a gallery pick, and
 * any other value a crop. A successful capture or a picked Uri either goes to the crop launcher
 * wrapped in PhotoUriHolder or finishes the dialog directly, as cropRequested decides. A non-null
 * crop result always finishes it. A false capture result or a null Uri is ignored and leaves the
 * dialog open.
 */
package com.example.base.dialog

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

/**
 * T must match mode (Boolean for 0, Uri? otherwise), or the casts below throw ClassCastException.
 */
class PhotoResultCallback<T>(
    private val fragment: SelectPhotoDialogFragment,
    private val mode: Int,
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        // 0：拍照结果，1：相册选择结果，其他：裁剪结果
        when (mode) {
            0 -> {
                val success = result as Boolean

                if (success) {
                    // When cropRequested yields true the image goes on to cropping, otherwise the
                    // dialog closes at once.
                    if (fragment.cropRequested.value) {
                        fragment.cropImageLauncher.launch(PhotoUriHolder(fragment.photoUri))
                    } else {
                        fragment.finish(fragment.photoUri)
                    }
                }
            }

            1 -> {
                val uri = result as Uri?

                uri?.let {
                    if (fragment.cropRequested.value) {
                        fragment.cropImageLauncher.launch(PhotoUriHolder(uri))
                    } else {
                        fragment.finish(uri)
                    }
                }
            }

            else -> {
                val croppedUri = result as Uri?

                croppedUri?.let {
                    fragment.finish(it)
                }
            }
        }
    }
}
