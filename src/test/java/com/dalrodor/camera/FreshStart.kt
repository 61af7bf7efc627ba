/*
 * Run before each test: starts the server, clears loginStatus, and stores DeviceIds.oaid under
 * oaid only when nothing is stored yet, so repeated calls keep the first value.
 */
package com.dalrodor.camera

import app.storage.MmkvStore
import backend.BackendServer
import com.dalrodor.camera.manager.LoginManager
import deviceid.DeviceIds

/**
 * The app as a fresh process meets it, against a fresh stand-in server. Tests share LoginManager,
 * so nobody is logged in yet and the device's OAID is cached as LoginManager's start caches it.
 */
fun freshStart() {
    BackendServer.start()
    LoginManager.loginStatus.value = null
    if (MmkvStore.getString("oaid") == null) MmkvStore.put(DeviceIds.oaid, "oaid")
}
