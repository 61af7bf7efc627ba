/*
 * Tests the base dialogs through fragment results on a plain AppCompatActivity. listen registers a
 * result listener for a request key and stores the bundle's only value under that key, so each
 * dialog's answer can be read from results after the main looper is idled. The date, time and
 * date-time dialogs must open on a given timestamp, and the date dialog must return the picked
 * date. The photo dialog is checked through its gallery path and, across a recreate, its camera
 * path.
 */
package com.example.base.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.example.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = mutableMapOf<String, Any?>()

    /**
     * Each result bundle must hold exactly one key, because single() fails otherwise.
     */
    private fun listen(key: String) = activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, b ->
        results[key] = b.get(b.keySet().single())
    }

    @Test
    fun dateDialogOpensOnTheGivenTimeAndReturnsThePickedDateOnConfirm() {
        listen("start")
        val given = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 9, 30) }
        DateDialogFragment().apply { arguments = bundleOf("time" to given.timeInMillis) }
            .show(activity.supportFragmentManager, "start")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val picker = dialog.findViewById<DatePicker>(R.id.datePicker)!!
        assertEquals(listOf(2024, Calendar.MARCH, 5), listOf(picker.year, picker.month, picker.dayOfMonth))

        picker.updateDate(2024, Calendar.APRIL, 20)
        // Changing the picker updates the header to year-month-day at once, before any confirm.
        assertEquals("2024-04-20", dialog.findViewById<TextView>(R.id.tvTime)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Reusing the same Calendar keeps its seconds and milliseconds, so only the date differs
        // from the value the dialog returns.
        given.set(2024, Calendar.APRIL, 20)
        assertEquals(given.timeInMillis, results["start"])
        for (f in listOf(TimeDialogFragment(), DateTimeDialogFragment())) { // the time pickers open on the given time too
            f.apply { arguments = bundleOf("time" to given.timeInMillis) }.show(activity.supportFragmentManager, "at")
            shadowOf(Looper.getMainLooper()).idle()
            val time = ShadowDialog.getLatestDialog().findViewById<android.widget.TimePicker>(R.id.timePicker)
            assertEquals(listOf(9, 30), listOf(time.hour, time.minute))
        }
    }

    @Test
    fun photoDialogGalleryPathReturnsThePickedUriAndTheCameraPathKeepsItsFileOnARecreate() {
        listen("photo")
        SelectPhotoDialogFragment().show(activity.supportFragmentManager, "photo")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.tvGallery).performClick()

        // The gallery row starts a GET_CONTENT request for a result, and receiveResult feeds back
        // a picked media URI as the result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picked))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(picked, results["photo"])
        // Delivering the result also dismisses the dialog.
        assertFalse(dialog.isShowing)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        SelectPhotoDialogFragment().show(controller.get().supportFragmentManager, "photo")
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.tvCamera).performClick()
        // The camera path passes its output URI in EXTRA_OUTPUT; after the recreate, the fragment
        // restored under the same tag must hold that same photoUri.
        val output = shadowOf(controller.get()).nextStartedActivityForResult.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        controller.recreate() // the camera writes into the file the recreated dialog reads
        assertEquals(output, (controller.get().supportFragmentManager.findFragmentByTag("photo") as SelectPhotoDialogFragment).photoUri)
    }

}
