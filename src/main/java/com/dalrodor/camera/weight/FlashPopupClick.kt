/*
 * Handles a tap on the flash control: without camera permission it only shows a toast, otherwise
 * it lists the flash options from FlashEntity.addFlash() in a FlashPopupAdapter, with the current
 * mode marked, and shows them in a focusable PopupWindow below cameraView.binding.topLayout. A
 * FlashPopup is given a FlashSelectListener, the adapter and the window and is set as the
 * adapter's back-click listener. Of these, FlashSelectListener is the part that writes a chosen
 * mode to the CameraView.
 */
package com.dalrodor.camera.weight

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.FlashEntity
import com.dalrodor.camera.ui.dialog.popup.FlashPopup
import com.dalrodor.camera.ui.dialog.popup.FlashPopupAdapter
import permission.PermissionChecker
import util.CommonUtils

class FlashPopupClick(private val cameraView: CameraView):(View)->Unit {
    override fun invoke(view: View) {
        // The toast replaces the popup entirely, so nothing is inflated while permission is
        // missing.
        if (!PermissionChecker.checkPermissions(cameraView.mContext, cameraView.cameraPermiss)) {
            ToastUtils.showShort(
                cameraView,
                cameraView.mContext.getString(R.string.permiss_camera_no))
            return
        }
        val mContext = cameraView.mContext
        val currentFlashMode = cameraView.flashMode
        val anchor = cameraView.binding.topLayout
        val listener = FlashSelectListener(cameraView)
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_flash, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val mAdapter = FlashPopupAdapter()
        recyclerView.adapter = mAdapter
        mAdapter.setItems(FlashEntity.addFlash())
        // Mark the currently active flash mode
        for (each in mAdapter.items) {
            if (each.flashModel == currentFlashMode) {
                each.check = true
            }
        }
        mAdapter.notifyDataSetChanged()
        val mPopupWindow = PopupWindow(
            view,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, true
        )
        mPopupWindow.isTouchable = true
        mPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow.showAsDropDown(anchor, CommonUtils.dipToPixels(20), CommonUtils.dipToPixels(10))
        mAdapter.setOnBackClickListener(FlashPopup(listener, mAdapter, mPopupWindow))

    }

}
