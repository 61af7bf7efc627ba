/*
 * Shared helpers for the screen tests: BackendServer start-up, the device and phone logins the app
 * performs before these screens, and activity starts followed as Android would follow them. Logins
 * block with runBlocking until the server answers; open and follow create the next activity from
 * the intent its caller started; until idles the main looper while replies arrive, bounded by real
 * time.
 */
package com.dalrodor.camera.ui.mine

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.diagnostics.DeviceInfo
import app.network2.ApiClient
import app.util.ActivityHelper
import backend.BackendServer
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.manager.loginCoroutine
import com.dalrodor.camera.net.ApiRepository
import deviceid.OaidHelper
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in server, the logins the app makes before these screens, and screens started as the app starts them. */
object Screens {
    val app get() = RuntimeEnvironment.getApplication()

    /** A fresh server on api.port. */
    fun startServer() {
        BackendServer.start()
    }

    /** The splash's silent login: the device's id stored, then getUserConfig's token and role. */
    fun deviceLogin() {
        // The OAID is requested before loginCoroutine runs, so the login finds the device id
        // stored.
        OaidHelper.requestOaid(app, ActivityHelper(0))
        runBlocking { loginCoroutine {} }
    }

    /** A phone login as the login screen makes it: a code, login, then the token and role "2" stored. */
    fun phoneLogin(phone: String) = runBlocking {
        val ts = ApiRepository.sendCode(phone).timestamp
        // The body pairs the server's timestamp with the last code it issued: for 13800138000 it
        // sends login_type phone with that phone, timestamp and code.
        val body = """{"login_type":"phone","phone":{"timestamp":"$ts","phone":"$phone","code":"${BackendServer.lastCode(phone)}"}}"""
        LoginManager.saveLoginInfo(ApiClient.getApi().login(body.toRequestBody(null)).data.token, "2")
    }

    /** The main screen's stand-in, from which the drawer's rows start their screens. */
    fun main(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** [fragment] opened from [from] as the drawer's rows open it: DeviceInfo.startPublicActivity. */
    fun open(from: Activity, fragment: Class<*>): Activity {
        DeviceInfo.startPublicActivity(from, fragment)
        return follow(from)
    }

    /** The activity that [from] started, created as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        // Creates whatever activity the intent names with that intent; fails when nothing was
        // started.
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
    }

    /** Lets the main thread run (replies come back to it) until [done] holds. */
    fun until(done: () -> Boolean) {
        // Ten seconds of real time; check throws IllegalStateException with timed out once it
        // passes.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
