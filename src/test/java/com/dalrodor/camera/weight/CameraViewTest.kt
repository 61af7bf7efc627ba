/*
 * Runs the main screen's CameraView under Robolectric with native graphics, calling freshStart and
 * granting camera, image and location permissions before each test. start() builds MainActivity
 * and polls until the view's camera control exists. idle and until advance the main looper in
 * small steps of real time, so camera callbacks and background saves can land. Photos are checked
 * through their media-store rows under DCIM/atom4/ and the cached JPEG of the same name, and
 * popups are driven through pick. The tests cover the preview and watermark, the shutter, the
 * gallery thumbnail, zoom by button and pinch, the lens switch, flash and torch with the light
 * sensor, the timer, the aspect ratio, touch gestures and the mode indicator.
 */
package com.dalrodor.camera.weight

import com.dalrodor.camera.freshStart
import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.os.Looper
import android.widget.ImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import backend.BackendServer
import com.dalrodor.camera.activity.MainActivity
import com.dalrodor.camera.ui.main.MainFragment
import com.dalrodor.camera.utils.CacheDirectories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The main screen's camera on the fake lens of stubs/, with camera and storage granted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraViewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        freshStart()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * Advances the main looper's clock by ms and runs whatever falls due, without sleeping the
     * test thread.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The main screen, its camera started. */
    private fun start(): CameraView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val f = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Reading mCameraControl throws until the camera is set up, so a successful read is the
        // sign it started. Each of the 200 tries sleeps 10 ms for background threads and idles 10
        // ms of looper time, so the wait lasts about four seconds at most.
        repeat(200) { if (runCatching { f.cameraView.mCameraControl }.isSuccess) return f.cameraView; Thread.sleep(10); idle(10) }
        throw AssertionError("the camera did not start")
    }

    private fun until(done: () -> Boolean) {
        // Makes up to 400 rounds of 25 ms real sleep plus 25 ms looper time, then asserts once
        // more, so a timeout fails with the condition still false.
        repeat(400) { if (done()) return; Thread.sleep(25); idle(25) }
        assertTrue(done())
    }

    /** The gallery's photos in DCIM/atom4/, newest first: id, display name, mime type. */
    private fun photos(): List<Triple<Long, String, String>> = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_id", "_display_name", "mime_type"), "relative_path=?", arrayOf("DCIM/atom4/"), "_id DESC")!!.use { c ->
        generateSequence { if (c.moveToNext()) Triple(c.getLong(0), c.getString(1), c.getString(2)) else null }.toList()
    }

    /**
     * The shutter, and the photo it saved: its gallery row names the JPEG written first into the app's cache. (The copy
     * of the bytes into the row needs `--add-opens java.base/java.io=ALL-UNNAMED` on this JVM, for Robolectric's file descriptors.)
     */
    private fun shoot(v: CameraView): Bitmap {
        // Counting the rows first lets the wait detect the new one without knowing its id.
        val before = photos().size
        v.binding.takePhotoImage.performClick()
        until { photos().size > before }
        // photos() sorts by descending id, so the first row is the one just added.
        val row = photos().first()
        assertEquals("image/jpeg", row.third)
        // The gallery row's display name is also the file name in the image cache, so the saved
        // bytes are read back from there.
        val jpeg = File(CacheDirectories.getInstance().imageDir, row.second).readBytes()
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }

    @Test
    fun previewRunsOnTheFragmentsLifecycleUnderTheWatermark() {
        val v = start()
        idle()
        assertTrue(ProcessCameraProvider.getInstance(app).get().isBound(v.mPreview))
        val frame = (v.binding.previewView.getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertTrue(frame.bitmap.width > 0)
        assertTrue(v.binding.contentLayout.getChildAt(0) is WaterMarkView)
    }

    @Test
    fun shutterSavesThePhotoWithTheWatermarkIntoTheGallery() {
        val v = start()
        val mark = v.binding.contentLayout
        // Renders the watermark layer as it stands on screen before the shot, so a pixel of it can
        // be located and compared with the photo.
        val drawn = Bitmap.createBitmap(mark.width, mark.height, Bitmap.Config.ARGB_8888).also { mark.draw(Canvas(it)) }
        val photo = shoot(v)
        val (id, name) = photos().first()
        // The name must be 36 hex digits and dashes, the UUID form, followed by .jpg.
        assertTrue(name, name.matches(Regex("[0-9a-f-]{36}\\.jpg"))) // the cached JPEG's own name
        val uri = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
        val saved = { app.contentResolver.query(uri, arrayOf("datetaken", "is_pending"), null, null, null)!!.use {
            it.moveToFirst() && it.getLong(0) > 0 && it.getInt(1) == 0 } } // taken now, its bytes all written
        // A set datetaken together with is_pending 0 means the row is final, and the view's
        // lastPictureUri must then point at it.
        until { saved() && v.lastPictureUri == uri } // and the thumbnail shows it
        assertEquals(1080, photo.width) // the back lens's 3:4, upright
        assertEquals(1440, photo.height)
        // a pixel of the watermark's yellow bar, where the photo carries the watermark scaled to 40% of its width
        val scale = minOf(0.4f * photo.width / drawn.width, 0.4f * photo.height / drawn.height)
        // Scans the drawn watermark row by row, with index i giving x = i % width and y = i /
        // width, for the first strongly red, weakly blue pixel, which is the yellow. For example,
        // with a width of 500, index 1203 is x 203, y 2.
        val (x, y) = (0 until drawn.width * drawn.height).map { it % drawn.width to it / drawn.width }
            .first { (x, y) -> drawn.getPixel(x, y).let { Color.red(it) > 240 && Color.blue(it) < 60 } }
        // Offsets one and four pixels into the bar before scaling, so the sample lands inside it
        // rather than on its edge. For example, x 203 and y 2 at scale 0.8 map to (204 × 0.8) 163
        // and (6 × 0.8) 4.
        val p = photo.getPixel(((x + 1) * scale).toInt(), ((y + 4) * scale).toInt())
        assertTrue(Color.red(p) > 200 && Color.blue(p) < 100)
    }

    @Test
    fun thumbnailShowsTheNewestPhotoAndOpensIt() {
        val put = { uri: android.net.Uri, name: String, mime: String, taken: Long -> app.contentResolver.insert(uri, android.content.ContentValues().apply {
            put("_display_name", name); put("mime_type", mime); put("relative_path", "DCIM/atom4/"); put("datetaken", taken) })!! }
        put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "old.mp4", "video/mp4", System.currentTimeMillis() - 60_000) // taken a minute ago, in ms
        val newest = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "new.jpg", "image/jpeg", 0) // added now, in s
        val v = start()
        // The video's datetaken is larger than the image's 0, so choosing the image shows that the
        // newest item is not judged by datetaken alone.
        until { v.lastPictureUri == newest }
        v.binding.btnGallery.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, open.action)
        assertEquals(newest, open.data)
    }

    /** Two fingers on [view], spreading from 100 px apart to 400 px. */
    private fun pinch(view: android.view.View) {
        // Both pointers share y 300 and sit symmetrically about x 200, so a gap g places them at
        // 200 − g/2 and 200 + g/2.
        val props = Array(2) { android.view.MotionEvent.PointerProperties().apply { id = it; toolType = android.view.MotionEvent.TOOL_TYPE_FINGER } }
        // Builds one event with n pointers; when n is 1, only the first pointer's coordinates are
        // sent.
        fun ev(action: Int, n: Int, gap: Float) = android.view.MotionEvent.obtain(0, 0, action, n, props,
            Array(2) { i -> android.view.MotionEvent.PointerCoords().apply { x = 200f + (if (i == 0) -gap else gap) / 2; y = 300f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_DOWN, 1, 100f))
        // The second finger goes down as pointer index 1, which is encoded in the action's
        // pointer-index bits.
        view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_POINTER_DOWN or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100f))
        // The moves widen the gap to 150, 200, 250, 300, 350 and finally 400.
        for (gap in 150..400 step 50) view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_MOVE, 2, gap.toFloat()))
        view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_POINTER_UP or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 400f))
        view.dispatchTouchEvent(ev(android.view.MotionEvent.ACTION_UP, 1, 400f))
    }

    @Test
    fun zoomButtonsPinchAndTheLensSwitch() {
        val v = start()
        // Reads the live ratio from the camera's ZoomState, so each assertion sees what the camera
        // was actually set to.
        val zoom = { v.mCameraInfo.zoomState.value!!.zoomRatio }
        val yellow = app.getColor(com.dalrodor.camera.R.color.color_fce006)
        v.binding.multiple2xText.performClick()
        assertEquals(2f, zoom(), 0f)
        assertEquals(yellow, v.binding.multiple2xText.currentTextColor)
        v.binding.multiple10xText.performClick()
        assertEquals(10f, zoom(), 0f)
        assertEquals(yellow, v.binding.multiple10xText.currentTextColor)
        // Returning to 1x first lets the pinch be measured from a known ratio.
        v.binding.multiple1xText.performClick()
        pinch(v.binding.previewView)
        assertEquals(2f, zoom(), 0.01f) // spread from 200 px (where the pinch begins) to 400 px
        assertEquals(yellow, v.binding.multiple2xText.currentTextColor)

        // Switching to the front lens resets zoom to 1, hides the zoom row and disables the flash,
        // yet the 2x button below must still zoom that lens.
        v.binding.switchLensText.performClick()
        assertEquals(androidx.camera.core.CameraSelector.LENS_FACING_FRONT, v.mCameraSelector.lensFacing)
        assertEquals(1f, zoom(), 0f) // the front lens, at its own zoom
        assertEquals(android.view.View.GONE, v.binding.multipleLayout.visibility) // no zoom row and no flash in front
        assertFalse(v.binding.switchFlashImage.isEnabled)
        v.binding.multiple2xText.performClick()
        assertEquals(2f, zoom(), 0f)
    }

    @Test
    fun zoomWithoutTheCameraPermissionOnAViewFromALayout() {
        // With the camera permission denied and the view built through its attribute-set
        // constructor, a zoom tap must show only the permission toast.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val v = CameraView(activity, Robolectric.buildAttributeSet().build()) // as a layout inflates it
        v.binding.multiple1xText.performClick()
        assertEquals(app.getString(com.dalrodor.camera.R.string.permiss_camera_no), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The preview's frame now shown. */
    private fun frame(v: CameraView) = ((v.binding.previewView.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap

    /** Opens a popup from [button] and taps its row [row]; gives the rows' adapter as it was when open. */
    private fun pick(button: android.view.View, row: Int): com.example.base.ui.list.LoadMoreAdapter<*> {
        button.performClick()
        idle()
        val content = shadowOf(app).latestPopupWindow.contentView
        val list = content.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dalrodor.camera.R.id.mRecyclerView)
        // Nothing lays out the popup's content in the test, so measure and layout are run by hand,
        // letting the RecyclerView create the row holders that the click needs.
        content.measure(0, 0)
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        // The adapter is taken before the click, so its items can be checked after the popup has
        // reacted.
        val adapter = list.adapter as com.example.base.ui.list.LoadMoreAdapter<*>
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        return adapter
    }

    @Test
    fun flashPopupSetsCaptureAndTorchAndTheLightSensorHints() {
        val sensors = app.getSystemService(android.hardware.SensorManager::class.java)
        // Adding a light sensor lets the view register for it and receive the events sent below.
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_LIGHT))
        val v = start()
        // The red channel of the corner pixel is the baseline brightness, with no torch.
        val dark = Color.red(frame(v).getPixel(0, 0))
        val rows = pick(v.binding.switchFlashImage, 3) // 常亮: the torch
        assertEquals(4, v.flashMode)
        // Picking the torch row leaves ImageCapture's flash off, while the preview itself
        // brightens by more than 20 in red.
        assertEquals(androidx.camera.core.ImageCapture.FLASH_MODE_OFF, v.mImageCapture.flashMode)
        idle()
        assertTrue(Color.red(frame(v).getPixel(0, 0)) > dark + 20) // lit by the torch
        assertTrue((rows.items[3] as com.dalrodor.camera.entity.FlashEntity).check)
        pick(v.binding.switchFlashImage, 2) // 打开
        // Picking the on row moves the flash to capture and turns the torch off, so the frame
        // returns exactly to its baseline.
        assertEquals(androidx.camera.core.ImageCapture.FLASH_MODE_ON, v.mImageCapture.flashMode)
        idle()
        assertEquals(dark, Color.red(frame(v).getPixel(0, 0)))

        val light = { lux: Float -> shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(android.hardware.Sensor.TYPE_LIGHT)).setValues(floatArrayOf(lux)).build()) }
        // At 10 lux the flashlight hint appears, and at 500 lux it disappears again.
        light(10f)
        assertEquals(android.view.View.VISIBLE, v.binding.flashlightImage.visibility)
        light(500f)
        assertEquals(android.view.View.GONE, v.binding.flashlightImage.visibility)
        v.binding.flashlightImage.performClick() // the hint's button: the torch, then off
        assertEquals(4, v.flashMode)
        v.binding.flashlightImage.performClick()
        assertEquals(2, v.flashMode)
    }

    @Test
    fun timerCountsDownOnScreenBeforeThePicture() {
        val v = start()
        val rows = pick(v.binding.switchTimeImage, 1) // 5S
        assertEquals(com.dalrodor.camera.ui.dialog.popup.TimerMode.S5, v.mTimer)
        assertTrue((rows.items[1] as com.dalrodor.camera.entity.TimerEntity).check)
        val before = photos().size
        v.binding.takePhotoImage.performClick()
        // The looper is advanced by hand, so each stage of the countdown is checked exactly: 5 at
        // once, 3 after two seconds with no photo yet, and hidden after three more, when the
        // capture follows.
        idle()
        assertEquals("5", v.binding.countDownText.text.toString())
        idle(2000)
        assertEquals("3", v.binding.countDownText.text.toString())
        assertEquals(before, photos().size)
        idle(3000)
        assertEquals(android.view.View.GONE, v.binding.countDownText.visibility)
        until { photos().size > before }
    }

    @Test
    fun ratioPopupReshapesThePreviewAndThePhoto() {
        val v = start()
        pick(v.binding.switchSizeImage, 2) // 1:1
        assertEquals(2, v.aspectRatio)
        val preview = v.binding.previewView
        // The preview is reshaped through its ConstraintLayout dimension ratio, which is why the
        // width and height below become equal once laid out.
        assertEquals("1:1", (preview.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).dimensionRatio)
        idle()
        // The preview use case must still be bound after the ratio change.
        assertTrue(ProcessCameraProvider.getInstance(app).get().isBound(v.mPreview))
        assertTrue(preview.width > 0)
        assertEquals(preview.width, preview.height)
        val photo = shoot(v)
        assertEquals(1080, photo.width)
        // The saved photo is square like the preview, 1080 pixels on each side.
        assertEquals(1080, photo.height)
    }

    @Test
    fun tapFocusesADragSetsTheExposureASwipeMovesTheMode() {
        val v = start()
        var t = 0L
        // Each event is stamped 50 ms after the previous one, so a down followed by an up stays
        // short enough to count as a tap.
        fun touch(action: Int, x: Float, y: Float) = v.binding.previewView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, t++ * 50, action, x, y, 0))
        fun drag(x0: Float, y0: Float, dx: Float, dy: Float) {
            touch(android.view.MotionEvent.ACTION_DOWN, x0, y0)
            for (i in 1..3) touch(android.view.MotionEvent.ACTION_MOVE, x0 + dx * i / 3, y0 + dy * i / 3)
            touch(android.view.MotionEvent.ACTION_UP, x0 + dx, y0 + dy)
        }
        val focus = v.binding.focusView
        drag(100f, 100f, 0f, 0f) // a tap
        idle(400) // confirmed: no second tap came
        assertEquals(android.view.View.VISIBLE, focus.visibility)
        assertEquals(focus.successImageRes, shadowOf(focus.drawable).createdFromResId)
        assertEquals(android.view.View.VISIBLE, v.binding.brightnessLayout.visibility)
        idle(1000)
        assertEquals(android.view.View.GONE, focus.visibility)

        val before = Color.red(frame(v).getPixel(0, 0))
        // A drag of 90 px upward on the brightness bar that the tap revealed sets the exposure
        // index and visibly lifts the frame's red by more than 20.
        drag(100f, 300f, 0f, -90f) // up the brightness bar: brighter
        idle()
        assertEquals(12f, v.exposureIndex, 0f)
        assertTrue(Color.red(frame(v).getPixel(0, 0)) > before + 20)

        val modes = v.binding.cameraIndicator
        assertEquals("拍照", (modes.getChildAt(modes.currentIndex) as android.widget.TextView).text)
        drag(300f, 300f, -150f, 0f) // a swipe to the left: the next mode
        assertEquals("108M", (modes.getChildAt(modes.currentIndex) as android.widget.TextView).text)
    }

    @Test
    fun modeIndicatorLaidOutBeforeItHasTabs() {
        // Laying out before any tab exists must not fail; after setTabs, a second layout must
        // place the second tab to the right of the first and color the selected tab's background.
        val modes = CameraIndicator(app).apply { selectedTextBackgroundColor = Color.RED }
        modes.layout(0, 0, 400, 40)
        modes.setTabs("拍照", "人像")
        modes.measure(0, 0)
        modes.layout(0, 0, 400, 40)
        assertEquals(Color.RED, (modes.getChildAt(0).background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(modes.getChildAt(1).left > 0)
    }
}
