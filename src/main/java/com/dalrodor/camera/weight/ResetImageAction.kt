/*
 * Sets the gallery button back to the default image each time it is invoked.
 */
package com.dalrodor.camera.weight

import com.dalrodor.camera.R

class ResetImageAction(private val cameraView: CameraView) : () -> Unit {
    override fun invoke() {
        this.cameraView.binding.btnGallery.setImageResource(R.mipmap.ic_default_img)
    }
}
