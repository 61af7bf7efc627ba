/*
 * Checks the camera's watermarks after freshStart, with fine location granted, the network
 * provider enabled and a fix just taken, while the Place shadow answers every geocoder lookup with
 * one Beijing address. Weather comes from BackendServer for that city, and watermark() flattens
 * the watermark's views to text so tests can poll for the address and weather. Tests cover a
 * disconnected start retried by a tap, every watermark kind, and a choice made in the picker that
 * survives a restart.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.freshStart
import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalrodor.camera.R
import com.dalrodor.camera.activity.MainActivity
import com.dalrodor.camera.common.BaseApplication
import com.dalrodor.camera.ui.dialog.PermissFragment
import com.dalrodor.camera.ui.dialog.WaterMarkDialogFragment
import com.dalrodor.camera.weight.JobCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import java.util.Locale

/** The watermarks at a place the device's location and geocoder give, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WatermarkTest.Place::class])
class WatermarkTest {
    /** The device's geocoder: every fix is at this address in Beijing. */
    @Implements(Geocoder::class)
    class Place {
        /**
         * Ignores the coordinates and maxResults and always returns that single address.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) = listOf(Address(Locale.CHINA).apply {
            setAddressLine(0, "北京市朝阳区建国路1号"); adminArea = "北京市"; locality = "北京市"; subLocality = "朝阳区"; postalCode = "100020"
        })
    }

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var f: MainFragment

    @Before
    fun server() {
        freshStart()
        // Location must be granted and a fresh network fix present before the screen starts, or it
        // cannot locate.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 39.91; longitude = 116.46; time = System.currentTimeMillis() })
    }

    @After
    fun stop() {
        // Only when a test got as far as start(); cancelling the camera view's timer jobs before
        // stopping the server.
        if (::f.isInitialized) f.cameraView.timerScope.cancelChildren()
        BackendServer.stop()
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun until(done: () -> Boolean) {
        // About 10 s of real time, 25 ms sleep plus 25 ms of looper per pass, then assertTrue
        // reports.
        repeat(400) { if (done()) return; Thread.sleep(25); idle(25) }
        assertTrue(done())
    }

    private fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        f = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
    }

    private fun startLocated() {
        start()
        until { f.cameraView.binding.weatherText.text == "26° 晴" } // 北京市's weather on the stand-in server
    }

    /** The texts the camera's watermark shows. */
    private fun View.texts(): String = if (this is ViewGroup) children.joinToString(" ") { it.texts() } else (this as? TextView)?.text?.toString().orEmpty()
    /**
     * Depth-first text of every TextView in contentLayout, joined with spaces; other views add
     * empty strings.
     */
    private fun watermark() = f.cameraView.binding.contentLayout.texts()

    @Test
    fun withoutANetworkSaysSoThenATapLocatesAndShowsTheCitysWeather() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A disconnected active network makes the first locate fail at start.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        start()
        assertEquals("定位失败，点击重试", f.cameraView.binding.weatherText.text)
        f.cameraView.markStatus = JobCategory.LVYOU // 旅游打卡's place: 未授权位置 without the permission, blank with it and no fix yet
        f.cameraView.showWatermark()
        // Permission changes take effect at the next refresh, hence polling rather than a single
        // check.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        until { watermark().contains("未授权位置") }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        until { !watermark().contains("未授权位置") }

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        f.cameraView.binding.weatherText.performClick()
        idle()
        // The tap shows a PermissFragment; last() picks the newest one shown.
        f.childFragmentManager.fragments.filterIsInstance<PermissFragment>().last().binding.nextBtn.performClick()
        until { f.cameraView.binding.weatherText.text == "26° 晴" }
        until { watermark().contains("朝阳区") && watermark().contains("26°") } // refreshed off the main thread
    }

    @Test
    fun eachWatermarkShowsTheAddressAndTheWeather() {
        startLocated()
        // NONE is skipped, as it has no watermark to show.
        for (kind in JobCategory.values().filter { it != JobCategory.NONE }) {
            f.cameraView.markStatus = kind
            f.cameraView.showWatermark()
            // The clock-in and clock-out kinds show no weather.
            until { watermark().contains("朝阳区") && (kind == JobCategory.SHANGBAN || kind == JobCategory.XIABAN || watermark().contains("26°")) }
        }
    }

    @Test
    fun thePickersChoiceShowsAtOnceAndIsKept() {
        startLocated()
        f.cameraView.binding.waterMarkText.performClick()
        idle()
        val picker = f.childFragmentManager.fragments.filterIsInstance<WaterMarkDialogFragment>().single()
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Measuring and laying out the list by hand creates its view holders; without it the
        // lookup by position returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Seven watermark choices in the picker.
        assertEquals(7, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // 工程记录
        until { watermark().contains("地点：北京市朝阳区建国路1号") && watermark().contains("天气：晴 26°") }

        // A new MainActivity reads the stored choice, not the one in memory.
        start() // the app started again
        assertEquals(JobCategory.GONGCHENG, f.cameraView.markStatus)
    }
}
