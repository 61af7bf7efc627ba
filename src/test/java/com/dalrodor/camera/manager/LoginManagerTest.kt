/*
 * Walks LoginManager's device login against BackendServer: login's callback signals through a
 * latch, the token and role "1" land in MmkvStore, and loginStatus follows on the main thread.
 * UserManager then fetches the user, and logout posts exactly one LoginOutEvent, removes the
 * stored token and clears loginStatus. LoginManager is one object for the whole process, so the
 * test primes it first.
 */
package com.dalrodor.camera.manager

import app.storage.MmkvStore
import app.util.ActivityHelper
import backend.BackendServer
import com.dalrodor.camera.entity.event.LoginOutEvent
import deviceid.DeviceIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {
    @Before
    fun startServer() {
        BackendServer.start()
    }

    @After
    fun stopServer() {
        BackendServer.stop()
    }

    private fun awaitMain(done: () -> Boolean) {
        // Five seconds of real time, idling the main looper each pass; it does not fail on
        // timeout, the assertion after it does.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun deviceLoginStoresTheTokenFetchesTheUserAndLogoutClearsIt() {
        // LoginManager caches the device's OAID when it starts, once per process (tests share one).
        LoginManager.loginStatus
        if (MmkvStore.getString("oaid") == null) MmkvStore.put(DeviceIds.oaid, "oaid")
        val loggedIn = CountDownLatch(1)
        LoginManager.login { loggedIn.countDown() }
        assertTrue(loggedIn.await(5, TimeUnit.SECONDS))
        val token = MmkvStore.getString("x-token")
        assertFalse(token.isNullOrEmpty())
        assertEquals("1", MmkvStore.getString("x-role"))
        // loginStatus changes only once the main looper runs, after the token is already in
        // MmkvStore.
        awaitMain { LoginManager.loginStatus.value?.token == token }
        assertEquals(token, LoginManager.loginStatus.value?.token)

        UserManager.loadUser()
        awaitMain { UserManager.getUser() != null }
        assertNotNull(UserManager.getUser()?.user_id)

        // Subscribing before logout is what lets the test observer see the event that logout
        // posts.
        val events = ActivityHelper.getInstance().toObservable(LoginOutEvent::class.java).test()
        LoginManager.logout()
        events.assertValueCount(1)
        assertNull(MmkvStore.getString("x-token"))
        awaitMain { LoginManager.loginStatus.value == null }
        assertNull(LoginManager.loginStatus.value)
    }
}
