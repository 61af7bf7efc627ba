/*
 * Starts a local backend, launches an activity and follows up to ten activity starts. It then
 * prints the visible texts and renders the final screen, with any showing dialog, to a PNG. The
 * start.activity and start.png system properties choose the first activity and the output file,
 * and both have defaults. Each round idles the main looper for one second, so the current
 * activity's timers can fire and request the next screen. The backend is started before any
 * activity is built and stopped after the PNG is written.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * The README's start command: the stand-in backend, then the app as Android would start it (BaseApplication, then the
 * launcher or the activity named by -Dstart.activity), its own timers let run, then the visible
 * texts of the screen it reaches are printed and the screen saved as a PNG (-Dstart.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        BackendServer.start(BackendServer.port())
        val name = System.getProperty("start.activity", "com.dalrodor.camera.activity.LauncherActivity")
        var intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        var activity: Activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // The loop has at most ten rounds. A round with no start request only waits, so the whole
        // loop runs at most about ten seconds of looper time.
        repeat(10) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            // nextStartedActivity removes the intent it returns, so each start is followed once;
            // only the current activity's starts are checked.
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            // The new activity is built from the captured intent, so its extras reach it as they
            // would on a device.
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        // A final second lets the last screen settle before anything is read.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(1).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS)
        // Only a dialog that is still showing counts; if the latest one was dismissed, this gives
        // null.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: activity.window.decorView
        println("Screen: ${activity.javaClass.name}" + (dialog?.let { " with ${it.javaClass.name}" } ?: ""))
        // The activity's texts come first, then the dialog's, each in view-tree order.
        texts(activity.window.decorView).plus(dialog?.window?.decorView?.let { texts(it) } ?: emptyList())
            .forEach { println("  $it") }
        val png = File(System.getProperty("start.png", "target/screen.png"))
        save(activity.window.decorView, dialog?.window?.decorView, png)
        println("Saved ${png.absolutePath}")
        BackendServer.stop()
    }

    /**
     * Depth-first walk that skips hidden subtrees whole and drops blank texts. Buttons and
     * EditTexts are TextViews, so their text counts, and a TextView's children are never visited.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(screen: View, dialog: View?, file: File) {
        // coerceAtLeast(1) keeps Bitmap.createBitmap, which rejects a zero size, working when the
        // window was never laid out.
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        if (dialog != null) {
            // Alpha 0x80 black over the screen dims it by about half, as behind a dialog.
            canvas.drawARGB(0x80, 0, 0, 0)
            canvas.save()
            // Centres the dialog. A 720x1280 screen and a 560x400 dialog give an offset of (80,
            // 440); save and restore undo the shift afterwards.
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        // parentFile is null for a bare file name, and the file then goes to the working
        // directory.
        file.parentFile?.mkdirs()
        // use closes the stream even if compress throws, and PNG ignores the quality value because
        // it is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
