/*
 * Opens the last captured picture in an external viewer. Without save permission it hands
 * OPEN_SAVE to moreClickListener instead, and nothing happens if that is null. It also stops when
 * MediaUtils reports no media or lastPictureUri is null.
 */
package com.dalrodor.camera.weight

import android.content.Intent
import android.view.View
import com.dalrodor.camera.utils.MediaUtils
import permission.PermissionChecker

class SaveClickListener(private val cameraView: CameraView) : (View) -> Unit {
    override fun invoke(galleryButton: View) {
        if (!PermissionChecker.checkPermissions(
                cameraView.mContext,
                cameraView.savePermission
            )
        ) {
            cameraView.moreClickListener?.handleCameraAction(CameraAction.OPEN_SAVE)
            return
        }
        val mediaEntities = MediaUtils.getMediaEntities()
        if (mediaEntities.isEmpty()) return
        cameraView.lastPictureUri?.let {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(it, "image/*")
            cameraView.mContext.startActivity(intent)
        }
    }
}
