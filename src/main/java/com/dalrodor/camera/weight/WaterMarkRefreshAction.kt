/*
 * Redraws the watermark from the view's current status, weather and location, and does nothing
 * when there is no watermark view.
 */
package com.dalrodor.camera.weight

class WaterMarkRefreshAction(private val cameraView: CameraView) : () -> Unit {
    override fun invoke() {
        this.cameraView.waterMarkView?.updateMarkContent(
            this.cameraView.markStatus,
            this.cameraView.weatherEntity,
            this.cameraView.aMapLocation
        )
    }
}
