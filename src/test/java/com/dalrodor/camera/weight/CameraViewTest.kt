package com.dalrodor.camera.weight

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import app.storage.MmkvStore
import backend.BackendServer
import com.dalrodor.camera.activity.MainActivity
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.ui.main.MainFragment
import deviceid.DeviceIds
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen's camera on the stand-in lens, with camera and storage granted (J10 to J17). */
@RunWith(RobolectricTestRunner::class)
class CameraViewTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        BackendServer.start()
        LoginManager.loginStatus.value = null
        if (MmkvStore.getString("oaid") == null) MmkvStore.put(DeviceIds.oaid, "oaid")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun stop() = BackendServer.stop()

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The main screen, its camera started. */
    private fun start(): CameraView {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val f = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        repeat(200) { if (runCatching { f.cameraView.mCameraControl }.isSuccess) return f.cameraView; Thread.sleep(10); idle(10) }
        throw AssertionError("the camera did not start")
    }

    @Test
    fun j10PreviewRunsOnTheFragmentsLifecycleUnderTheWatermark() {
        val v = start()
        idle()
        assertTrue(ProcessCameraProvider.getInstance(app).get().isBound(v.mPreview))
        val frame = (v.binding.previewView.getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertTrue(frame.bitmap.width > 0)
        assertTrue(v.binding.contentLayout.getChildAt(0) is WaterMarkView)
    }
}
