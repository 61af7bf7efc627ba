package com.example.base.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = mutableMapOf<String, Any?>()

    private fun listen(key: String) = activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, b ->
        results[key] = b.get(b.keySet().single())
    }

    @Test
    fun photoDialogGalleryPathReturnsThePickedUri() {
        listen("photo")
        SelectPhotoDialogFragment().show(activity.supportFragmentManager, "photo")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.tvGallery).performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(picked, results["photo"])
        assertFalse(dialog.isShowing)
    }
}
