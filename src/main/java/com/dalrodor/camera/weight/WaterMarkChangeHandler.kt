package com.dalrodor.camera.weight

import com.dalrodor.camera.entity.WaterMarkEntity
import com.dalrodor.camera.utils.PeriodicActionCoroutine

import kotlinx.coroutines.launch

class WaterMarkChangeHandler(private val cameraView: CameraView) : (WaterMarkEntity?) -> Unit {
    override fun invoke(waterMarkEntity: WaterMarkEntity?) {
        if (waterMarkEntity == null) {
            // A null entity resets both the view and the stored status to NONE.
            cameraView.waterMarkView?.status = JobCategory.NONE
            cameraView.markStatus = JobCategory.NONE
        } else {
            // markStatus is stored first, so the view receives the same value.
            cameraView.markStatus = waterMarkEntity.markStatus
            cameraView.waterMarkView?.status = cameraView.markStatus
            // Launched in timerScope, so cancelling that scope stops the refresh.
            cameraView.timerScope.launch(
                block = PeriodicActionCoroutine(2000L, WaterMarkRefreshAction(cameraView))
            )
        }
    }
}
