/*
 * Performs one of two camera-view jobs each time it is run, picked by the kind set at
 * construction. The photo job inserts a pending MediaStore image row, streams the saved file into
 * it, clears the pending flag, then looks the image up again to set the view's last-picture URI
 * and thumbnail. The focus job waits on a focus future, shows the matching indicator image and
 * schedules the indicator's hiding on its handler. Both jobs block the thread that calls run.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.content.ContentValues
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.camera.core.FocusMeteringResult
import androidx.core.os.HandlerCompat
import com.google.common.util.concurrent.ListenableFuture
import com.dalrodor.camera.utils.MediaUtils
import com.dalrodor.camera.weight.CameraView
import com.dalrodor.camera.weight.FocusHideTask
import app.storage.LogUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.IOException

/**
 * Runs one of two fixed tasks on a CameraView, chosen by kind: 13 copies a saved photo into the
 * gallery, 14 shows the result of a tap to focus. Each task casts target and argument to its own
 * types, so a mismatched pair throws ClassCastException only when run, not when built.
 */
class CameraViewTask : Runnable {
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        // The fields are vals, so running one instance twice repeats its job; for the photo job
        // that inserts a second row.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Sets kind to 14, which falls to the else branch and runs the focus-result task. The future
     * is stored as argument and the view as target.
     */
    constructor(future: ListenableFuture<*>?, view: CameraView?) {
        this.kind = 14
        this.argument = future
        this.target = view
    }

    // Runs the task selected by kind.
    override fun run() {
        // Kind 13 copies the photo. Any other value, including 14, shows the focus result.
        when (this.kind) {
            13 -> copyPhotoToGallery()
            else -> showFocusResult()
        }
    }

    private fun copyPhotoToGallery() {
        // These casts are non-null, so a null view or path throws here before anything is
        // inserted.
        val target = this.target as CameraView
        // The saved file's path, read by FileInputStream below and also used for the display name.
        val argument = this.argument as String
        val context = target.mContext
        // One timestamp is taken, so date_added, date_modified and datetaken all hold the same
        // value.
        val currentTimeMillis = System.currentTimeMillis()
        val contentValues = ContentValues()
        // The display name is the source file name, which is how findImageUri finds this row again
        // below.
        contentValues.put("_display_name", MediaUtils.getFileName(argument))
        contentValues.put("mime_type", "image/jpeg")
        // Pending while the bytes are copied; cleared below once they are written.
        contentValues.put("is_pending", 1)
        contentValues.put("date_added", currentTimeMillis)
        contentValues.put("date_modified", currentTimeMillis)
        // relative_path and datetaken are only written on API 29 and above. Older devices get a
        // row without a relative path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put("relative_path", MediaUtils.cameraDirectory)
            contentValues.put("datetaken", currentTimeMillis)
        }
        val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
        // insert can return null. The !! below then throws NullPointerException, which the
        // IOException handler does not catch.
        val uri = context.contentResolver.insert(contentUri, contentValues)
        try {
            // Mode "w" opens the new row's backing file for writing.
            val openFileDescriptor = context.contentResolver.openFileDescriptor(uri!!, "w", null)
            // use closes the descriptor and the source file even if the copy throws.
            openFileDescriptor.use {
                // The output stream built below closes the descriptor when it is closed, through
                // AutoCloseOutputStream.
                BufferedInputStream(FileInputStream(argument)).use { bufferedInputStream ->
                    val bufferedOutputStream =
                        BufferedOutputStream(ParcelFileDescriptor.AutoCloseOutputStream(openFileDescriptor))
                    // Copies in 2048-byte chunks until read returns -1. A 5000-byte file is written as
                    // 2048, 2048 and 904 bytes.
                    val copyBuffer = ByteArray(2048)
                    while (true) {
                        val read = bufferedInputStream.read(copyBuffer)
                        if (read < 0) break
                        bufferedOutputStream.write(copyBuffer, 0, read)
                        // Flushing per chunk pushes each 2048 bytes to the descriptor at once,
                        // instead of letting BufferedOutputStream's larger buffer gather them.
                        bufferedOutputStream.flush()
                    }
                    // close flushes whatever is left, and runs only when the loop ends without an
                    // exception.
                    bufferedOutputStream.close()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The bytes did not all reach the row: it goes, and the thumbnail stays as it was.
            context.contentResolver.delete(uri!!, null, null)
            return
        }
        // Cleared so the update below touches only is_pending.
        contentValues.clear()
        // On API 29 and above other apps cannot see a row while is_pending is 1, so this update is
        // what publishes the image.
        contentValues.put("is_pending", 0)
        context.contentResolver.update(uri!!, contentValues, null, null)
        // The uri from insert is not reused here; the view gets whatever this lookup by file name
        // returns.
        val findImageUri = MediaUtils.findImageUri(
            target.mContext,
            MediaUtils.getFileName(argument)
        )
        // Stored even when null. A null result triggers a thumbnail retry instead of a load.
        target.lastPictureUri = findImageUri
        if (findImageUri != null) {
            target.loadThumbnail(findImageUri)
        } else {
            target.refreshLatestMedia()
        }
    }

    private fun showFocusResult() {
        // These two casts sit outside the try, so a wrong target or argument type escapes run
        // instead of being logged.
        val target = this.target as CameraView
        val argument = this.argument as ListenableFuture<*>
        try {
            // get() blocks until the focus future completes. A failed or cancelled future throws,
            // and that is logged below.
            val focusMeteringResult = argument.get() as FocusMeteringResult
            // A result of any other type fails the cast above; that ClassCastException is inside
            // the try and only logged.
            if (focusMeteringResult.isFocusSuccessful()) {
                val binding = target.binding
                val focusImage = binding.focusView
                // Each branch sets the image before re-scheduling the hide, so the indicator shows
                // the latest outcome.
                focusImage.setImageResource(focusImage.successImageRes)
                // View.getHandler returns null for a detached view; the NullPointerException that
                // follows is caught and logged below.
                val handler = focusImage.handler
                // An earlier focus's hide task, posted under the view as its token, goes first.
                handler.removeCallbacksAndMessages(focusImage)
                // The indicator is hidden after 1000 ms. The second argument is 0 on success and 1
                // on failure.
                HandlerCompat.postDelayed(handler, FocusHideTask(focusImage, 0), focusImage, 1000L)
            } else {
                val binding2 = target.binding
                val focusImage = binding2.focusView
                focusImage.setImageResource(focusImage.failImageRes)
                val handler = focusImage.handler
                handler.removeCallbacksAndMessages(focusImage)
                HandlerCompat.postDelayed(handler, FocusHideTask(focusImage, 1), focusImage, 1000L)
            }
        } catch (e: Exception) {
            // Only the message is logged, without the stack trace, and the indicator is left as it
            // was.
            LogUtil.d(e.message)
        }
    }
}
