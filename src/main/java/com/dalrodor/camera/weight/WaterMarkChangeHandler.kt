/*
 * Applies a watermark choice to the camera view and persists the status. A null entity turns the
 * watermark off. Otherwise the entity's status is applied and a refresh action is restarted on the
 * timer scope.
 */
package com.dalrodor.camera.weight

import com.dalrodor.camera.entity.WaterMarkEntity
import app.storage.MmkvStore

class WaterMarkChangeHandler(private val cameraView: CameraView) : (WaterMarkEntity?) -> Unit {
    override fun invoke(waterMarkEntity: WaterMarkEntity?) {
        if (waterMarkEntity == null) {
            cameraView.waterMarkView?.status = JobCategory.NONE
            cameraView.markStatus = JobCategory.NONE
        } else {
            cameraView.markStatus = waterMarkEntity.markStatus
            cameraView.waterMarkView?.status = cameraView.markStatus
            // Cancels the scope's earlier child jobs so they stop before the new action starts.
            cameraView.timerScope.cancelChildren()
            cameraView.timerScope.repeatAction(2000L, WaterMarkRefreshAction(cameraView))
        }
        // Runs on both paths, so a null entity persists NONE.
        MmkvStore.put(cameraView.markStatus.name, "markStatus")
    }
}
