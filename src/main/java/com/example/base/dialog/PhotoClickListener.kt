package com.example.base.dialog

import android.view.View

class PhotoClickListener(
    private val fragment: SelectPhotoDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0：拍照，其他：从相册选择
        when (mode) {
            0 -> {
                // The camera writes into photoUri, which PhotoResultCallback mode 0 reads back.
                fragment.takePictureLauncher.launch(fragment.photoUri)
            }

            else -> {
                fragment.pickImageLauncher.launch("image/*")
            }
        }
    }
}
