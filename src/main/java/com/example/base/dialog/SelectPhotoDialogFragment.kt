/*
 * Lets the user take a photo or pick one from the gallery. onCreateDialog wires the two options to
 * PhotoClickListener types 0 and 1. The fragment registers three launchers (take picture into
 * photoUri, get content, and crop), each reporting to a PhotoResultCallback of type 0, 1 or 2.
 * finish delivers the final Uri as a fragment result and closes the dialog. photoUri points to a
 * random .jpg in the app's external cache, exposed through a FileProvider, and survives recreation
 * through the saved state.
 */
package com.example.base.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import utils.AppContextHolder
import com.example.base.MvvmApplication
import com.example.base.R
import java.io.File
import java.util.UUID

class SelectPhotoDialogFragment : DialogFragment() {

    /**
     * lazy runs CropArgumentLambda once, on the first read of value, and caches the result.
     */
    val cropRequested = lazy(CropArgumentLambda(this))

    //拍照产生的临时文件对应的Uri，重建后沿用原文件
    var photoUri: Uri = run {
        // requireApplication throws a RuntimeException when AppContextHolder.application is still
        // null, and it runs here while the fragment is being constructed.
        val photoDir = requireApplication().externalCacheDir
        val photoFileName = UUID.randomUUID().toString() + ".jpg"
        val photoFile = File(photoDir, photoFileName)
        // The authority is the package name plus ".fileprovider". A provider with that authority
        // must be declared, or getUriForFile throws IllegalArgumentException.
        FileProvider.getUriForFile(
            requireApplication(),
            requireApplication().packageName + ".fileprovider",
            photoFile
        )
    }

    //启动拍照
    val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(),
        PhotoResultCallback(this, 0)
    )

    //从图库中选择照片
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(),
        PhotoResultCallback(this, 1)
    )

    //裁剪图片
    val cropImageLauncher = registerForActivityResult(CropImageContract(),
        PhotoResultCallback(this, 2)
    )

    //未初始化时抛出异常
    private fun requireApplication(): MvvmApplication =
        AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the fresh random Uri built at construction with the saved one, so a capture
        // result after recreation refers to the file the camera wrote.
        savedInstanceState?.getParcelable<Uri>("photoUri")?.let { photoUri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("photoUri", photoUri)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = View.inflate(requireContext(), R.layout.mvvm_dialog_select_photo, null)
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(dialogView)

        //拍照
        dialogView.findViewById<TextView>(R.id.tvCamera).setOnClickListener(PhotoClickListener(this, 0))

        //从图库中选择
        dialogView.findViewById<TextView>(R.id.tvGallery).setOnClickListener(PhotoClickListener(this, 1))
        // This is the platform AlertDialog, not the appcompat one that the other dialogs use.
        return dialogBuilder.create()
    }

    /** Hands [uri] to the caller (request key: this dialog's tag, result key "uri") and closes. */
    fun finish(uri: Uri) {
        // An absent tag becomes the empty request key.
        parentFragmentManager.setFragmentResult(tag ?: "", bundleOf("uri" to uri))
        dismiss()
    }

}
