/*
 * Builds the request bodies for sending a code and for binding a phone or another account, and
 * unwraps each envelope into its data.
 */
package com.dalrodor.camera.net

import app.network2.ApiClient
import com.dalrodor.camera.entity.LoginEntity
import com.dalrodor.camera.entity.SendCodeEntity
import com.dalrodor.camera.net.model.toResult
import com.google.gson.JsonObject
import okhttp3.RequestBody.Companion.toRequestBody

/** The bind screen's calls, unwrapped: a reply whose status is false throws its message. */
object ApiRepository {
    suspend fun sendCode(phone: String): SendCodeEntity =
        ApiClient.getApi().sendCode(hashMapOf("phone" to phone)).toResult().getOrThrow()

    suspend fun bindPhone(phone: String, code: String, time: String): LoginEntity =
        bind("phone", JsonObject().apply {
            addProperty("timestamp", time)
            addProperty("phone", phone)
            addProperty("code", code)
        })

    suspend fun bindWx(code: String): LoginEntity =
        bind("weixin", JsonObject().apply { addProperty("code", code) })

    /**
     * For bindWx("abc") the body is {"login_type":"weixin","weixin":{"code":"abc"},"bind":true}:
     * the credentials object sits under the same key as the type.
     */
    private suspend fun bind(type: String, credentials: JsonObject): LoginEntity {
        val body = JsonObject().apply {
            addProperty("login_type", type)
            add(type, credentials)
            addProperty("bind", true)
        }
        // toRequestBody(null) attaches no media type, so the body brings no Content-Type.
        return ApiClient.getApi().login(body.toString().toRequestBody(null)).toResult().getOrThrow()
    }
}
