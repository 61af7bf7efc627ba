/*
 * Handles a tap on the aspect-ratio control: without camera permission it only shows a toast,
 * otherwise it lists the ratio options from RatioEntity.addSize() in a CameraSizeAdapter and marks
 * the one equal to cameraView.aspectRatio. The list is shown in a focusable PopupWindow below
 * switchSizeImage. It reuses the popup_flash layout, so the RecyclerView id is the same as in the
 * flash popup. A CameraSizePopup gets a RatioSelectListener, the adapter and the window, and
 * RatioSelectListener is the part that changes the preview ratio on the CameraView.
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
import com.dalrodor.camera.entity.RatioEntity
import com.dalrodor.camera.ui.dialog.popup.CameraSizeAdapter
import com.dalrodor.camera.ui.dialog.popup.CameraSizePopup
import permission.PermissionChecker
import util.CommonUtils

class RatioPopupClick(private val cameraView: CameraView):(View)->Unit {
    override fun invoke(view: View) {
        if (!PermissionChecker.checkPermissions(cameraView.mContext, cameraView.cameraPermiss)) {
            ToastUtils.showShort(
                cameraView,
                cameraView.mContext.getString(R.string.permiss_camera_no)
            )
            return
        }
        val mContext = cameraView.mContext
        val currentAspectRatio = cameraView.aspectRatio
        val anchor = cameraView.binding.switchSizeImage
        val listener = RatioSelectListener(cameraView)
        val view = LayoutInflater.from(mContext).inflate(R.layout.popup_flash, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        val mAdapter = CameraSizeAdapter()
        recyclerView.adapter = mAdapter
        mAdapter.setItems(RatioEntity.addSize())
        // Mark the currently active aspect ratio
        for (each in mAdapter.items) {
            if (each.mAspectRatio == currentAspectRatio) {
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
        // The x offset is 0, so only the vertical gap from CommonUtils.dipToPixels(25) moves the
        // popup away from the anchor.
        mPopupWindow.showAsDropDown(anchor, 0, CommonUtils.dipToPixels(25))
        mAdapter.setOnBackClickListener(CameraSizePopup(listener,mAdapter,mPopupWindow))

    }

}
