/*
 * createIntent makes a new jpg in the external cache and gets a FileProvider uri for it under the
 * package's .fileprovider authority. It stores that uri before launching. parseResult returns the
 * stored uri on RESULT_OK and ignores the returned intent. createIntent must run before
 * parseResult, and a later launch replaces the earlier output.
 */
package com.example.base.dialog

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID

/**
 * Crops [PhotoUriHolder.photoUri] with the system crop activity into a new file of the external
 * cache; the result is that file's uri, or null when the crop is cancelled.
 */
class CropImageContract : ActivityResultContract<PhotoUriHolder, Uri?>() {
    private var outputUri: Uri? = null

    override fun createIntent(context: Context, input: PhotoUriHolder): Intent {
        val output = FileProvider.getUriForFile(context, context.packageName + ".fileprovider",
            File(context.externalCacheDir, UUID.randomUUID().toString() + ".jpg"))
        outputUri = output
        val intent = Intent("com.android.camera.action.CROP").setDataAndType(input.photoUri, "image/*")
            .putExtra("crop", "true").putExtra("return-data", false).putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // ClipData carries both the output and the source uris, so the grant flags apply to both,
        // not only to the data uri.
        intent.clipData = ClipData.newRawUri(null, output).apply { addItem(ClipData.Item(input.photoUri)) }
        // Aspect and output sizes are sent only when the X value is positive; the Y value is then
        // sent as it is.
        if (input.aspectX > 0) intent.putExtra("aspectX", input.aspectX).putExtra("aspectY", input.aspectY)
        if (input.outputX > 0) intent.putExtra("outputX", input.outputX).putExtra("outputY", input.outputY)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) outputUri else null
}
