/*
 * Applies a picked aspect ratio: it sets cameraView.aspectRatio, the preview's ConstraintLayout
 * dimensionRatio and the size icon, then rebinds the camera use cases through bindUseCases(1).
 */
package com.dalrodor.camera.weight

import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.RatioEntity

class RatioSelectListener(private val cameraView: CameraView) : (RatioEntity) -> Unit {
    override fun invoke(ratioEntity: RatioEntity) {
        // The cast holds only while previewView sits in a ConstraintLayout, and any other parent
        // throws ClassCastException.
        val params = cameraView.binding.previewView.layoutParams as ConstraintLayout.LayoutParams
        when (ratioEntity.mAspectRatio) {
            // Full-size preview
            3 -> {
                cameraView.aspectRatio = 3
                // The full-size ratio is the screen's own width:height, so a 1080 by 2340 pixel
                // display gives "1080:2340".
                params.dimensionRatio = "${cameraView.resources.displayMetrics.widthPixels}:${cameraView.resources.displayMetrics.heightPixels}"
                cameraView.binding.switchSizeImage.setImageResource(R.mipmap.ic_size_all_white)
            }
            0 -> {
                cameraView.aspectRatio = 0
                params.dimensionRatio = "3:4"
                cameraView.binding.switchSizeImage.setImageResource(R.mipmap.ic_size_3_4_white)
            }
            1 -> {
                cameraView.aspectRatio = 1
                params.dimensionRatio = "9:16"
                cameraView.binding.switchSizeImage.setImageResource(R.mipmap.ic_size_9_16_white)
            }
            2 -> {
                cameraView.aspectRatio = 2
                params.dimensionRatio = "1:1"
                cameraView.binding.switchSizeImage.setImageResource(R.mipmap.ic_size_1_1_white)
            }
        }
        // Assigning the params back makes the view request a new layout. This step runs even when
        // the value matched no branch, so an unknown ratio still reaches bindUseCases with the
        // ratio unchanged.
        cameraView.binding.previewView.layoutParams = params
        cameraView.bindUseCases(1)
    }
}
