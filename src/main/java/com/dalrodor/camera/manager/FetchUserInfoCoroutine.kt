/*
 * Fetches the user profile and publishes it to UserManager.user with postValue, so callers off the
 * main thread can update observers. Any exception is only printed. FetchUserInfoCoroutine wraps
 * the call for a CoroutineScope.
 */
package com.dalrodor.camera.manager

import com.dalrodor.camera.entity.UserEntity
import com.dalrodor.camera.net.model.HttpBaseResult
import app.network2.ApiClient
import kotlinx.coroutines.CoroutineScope

suspend fun fetchUserInfoCoroutine() {
    try {
        val result: HttpBaseResult<UserEntity> = ApiClient.getService().getUser()
        // A non-zero code is ignored, so the previous user value stays in place.
        if (result.status) {
            val data = result.data
            UserManager.user.postValue(data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** [fetchUserInfoCoroutine] as the coroutine block that UserManager launches. */
class FetchUserInfoCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetchUserInfoCoroutine()
}
