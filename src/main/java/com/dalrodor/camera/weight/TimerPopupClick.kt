/*
 * Handles a tap on the timer control by listing the timer options from TimerEntity.addTimer() in a
 * TimerAdapter and marking the one equal to cameraView.mTimer. The list is shown in a focusable
 * PopupWindow below switchTimeImage. Unlike the flash and ratio popups, no permission check runs
 * before it opens. A TimerPopup gets a TimerSelectListener, the adapter and the window, and
 * TimerSelectListener is the part that writes the chosen timer to the CameraView.
 */
package com.dalrodor.camera.weight

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.TimerEntity
import com.dalrodor.camera.ui.dialog.popup.TimerAdapter
import com.dalrodor.camera.ui.dialog.popup.TimerPopup
import util.CommonUtils

class TimerPopupClick(private val cameraView: CameraView):(View)->Unit{
    override fun invoke(view: View) {
            val mContext = cameraView.mContext
            val currentTimerMode = cameraView.mTimer
            val anchor = cameraView.binding.switchTimeImage
            val listener = TimerSelectListener(cameraView)
            val view = LayoutInflater.from(mContext).inflate (R.layout.popup_flash, null, false)
            val recyclerView = view.findViewById<RecyclerView> (R.id.mRecyclerView)
            val mAdapter = TimerAdapter()
            recyclerView.adapter = mAdapter
            mAdapter.setItems(TimerEntity.addTimer())
            // Mark the currently active timer
            for (each in mAdapter.items) {
                if (each.mTimer == currentTimerMode) {
                    each.check = true
                }
            }
            // Refresh after marking, so the list shows the check state before the window appears.
            mAdapter.notifyDataSetChanged()
            val mPopupWindow = PopupWindow(
                view,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true
            )
            mPopupWindow.isTouchable = true
            mPopupWindow.setBackgroundDrawable (ColorDrawable(Color.TRANSPARENT))
            mPopupWindow.showAsDropDown(anchor, 0, CommonUtils.dipToPixels(25))
            mAdapter.setOnBackClickListener(TimerPopup(listener,mAdapter,mPopupWindow))

}}
