/*
 * Robolectric creates BaseApplication before the test, so AppContextHolder already holds it and
 * the skin reads 1; storing 2 under app_skin_index and running onCreate again shows that start-up
 * applies the stored skin.
 */
package com.dalrodor.camera.common

import app.storage.MmkvStore
import config.AppConfigReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.AppContextHolder

@RunWith(RobolectricTestRunner::class)
class BaseApplicationTest {
    @Test
    fun startUpHoldsTheAppAndAppliesTheStoredSkin() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertSame(app, AppContextHolder.application)
        assertEquals(1, AppConfigReader.getInstance(app).skin)

        MmkvStore.put(2, "app_skin_index")
        app.onCreate()

        assertEquals(2, AppConfigReader.getInstance(app).skin)
    }
}
