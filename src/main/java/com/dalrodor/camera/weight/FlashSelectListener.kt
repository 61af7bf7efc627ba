/*
 * Stores a picked flash option's mode on CameraView and then calls updateFlashModeFlags, so the
 * update sees the new mode.
 */
package com.dalrodor.camera.weight

import com.dalrodor.camera.entity.FlashEntity
import app.storage.LogUtil

class FlashSelectListener(private val cameraView: CameraView) : (FlashEntity) -> Unit {
    override fun invoke(flashEntity: FlashEntity) {
        LogUtil.logObject("id=${flashEntity.name}")
        cameraView.flashMode = flashEntity.flashModel
        cameraView.updateFlashModeFlags()
    }
}
