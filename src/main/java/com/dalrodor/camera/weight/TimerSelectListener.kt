/*
 * Stores a picked timer on CameraView and swaps switchTimeImage to the icon for that timer.
 */
package com.dalrodor.camera.weight

import com.dalrodor.camera.R
import com.dalrodor.camera.entity.TimerEntity
import com.dalrodor.camera.ui.dialog.popup.TimerMode

class TimerSelectListener(private val cameraView: CameraView) : (TimerEntity) -> Unit {
    override fun invoke(timerEntity: TimerEntity) {
        cameraView.mTimer = timerEntity.mTimer
        // The switch reads the value just stored, so the icon always follows mTimer; values other
        // than OFF, S5, S10 and S20 leave the old icon in place.
        when (cameraView.mTimer) {
            TimerMode.OFF -> {
                cameraView.binding.switchTimeImage.setImageResource(R.mipmap.ic_time)
            }
            TimerMode.S5 -> {
                cameraView.binding.switchTimeImage.setImageResource(R.mipmap.ic_timer_5_white)
            }
            TimerMode.S10 -> {
                cameraView.binding.switchTimeImage.setImageResource(R.mipmap.ic_timer_10_white)
            }
            TimerMode.S20 -> {
                cameraView.binding.switchTimeImage.setImageResource(R.mipmap.ic_timer_20_white)
            }
        }
    }
}
