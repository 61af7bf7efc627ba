/*
 * Holds the login config as LiveData and keeps the stored credentials. When the object is first
 * initialized, it resolves the device OAID. It uses DeviceIds.oaid if set, otherwise oaid2Source
 * under a class lock, otherwise it asks OaidHelper for one. A non-empty OAID is saved under the
 * key "oaid", which loginCoroutine reads later. login launches that coroutine, which calls
 * saveLoginInfo to store the returned token and role. logout clears both.
 */
package com.dalrodor.camera.manager

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dalrodor.camera.entity.UserConfigEntity
import com.dalrodor.camera.entity.event.LoginOutEvent
import deviceid.DeviceIds
import deviceid.OaidHelper
import app.util.ActivityHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.storage.MmkvStore
import utils.AppContextHolder

object LoginManager {
    val loginStatus = MutableLiveData<UserConfigEntity?>()

    init {
        val app = AppContextHolder.app
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // 读取 OAID，取不到时异步请求
        if (TextUtils.isEmpty(DeviceIds.oaid)) {
            // Double-checked locking: the OAID is tested again inside the lock, so only one thread
            // fills DeviceIds.oaid from oaid2Source.
            synchronized(DeviceIds::class.java) {
                if (TextUtils.isEmpty(DeviceIds.oaid)) {
                    val oaid = DeviceIds.oaid2Source.value
                    DeviceIds.oaid = oaid ?: ""
                    if (DeviceIds.oaid.isNullOrEmpty()) {
                        OaidHelper.requestOaid(app, ActivityHelper(1))
                    }
                }
            }
        }

        // Turns null into an empty string, so the branch below sees a definite value.
        if (DeviceIds.oaid.isNullOrEmpty()) {
            DeviceIds.oaid = ""
        }

        if (!DeviceIds.oaid.isNullOrEmpty()) {
            // The value comes first and the key second, the same order saveLoginInfo uses.
            MmkvStore.put(DeviceIds.oaid, "oaid")
        } else {
            val context = AppContextHolder.app
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            OaidHelper.requestOaid(context, ActivityHelper(0))
        }
    }

    fun login(onLoggedIn: () -> Unit) {
        // The returned Deferred is discarded. Failures show up only through loginCoroutine's own
        // logging, and onLoggedIn runs only on success.
        GlobalScope.async {
            loginCoroutine(onLoggedIn)
        }
    }

    /**
     * Clears observers' user first (the profile at once, so the drawer shows its logged-out
     * header), then the stored credentials, then posts LoginOutEvent.
     */
    fun logout() {
        loginStatus.postValue(null)
        UserManager.user.value = null
        MmkvStore.kv?.removeValueForKey("x-token")
        MmkvStore.kv?.removeValueForKey("x-role")
        ActivityHelper.getInstance().post(LoginOutEvent())
    }

    fun saveLoginInfo(token: String, role: String) {
        MmkvStore.put(token, "x-token")
        MmkvStore.put(role, "x-role")
    }
}
