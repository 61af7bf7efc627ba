/*
 * Logs each request's URL, connection and headers before sending it, then logs the response's URL,
 * headers and elapsed time.
 */
package com.dalrodor.camera.utils

import app.storage.LogUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val t1 = System.nanoTime()
        LogUtil.d(String.format("Sending request %s on %s%n%s", request.url, chain.connection(), request.headers))
        val response: Response = chain.proceed(request)
        val t2 = System.nanoTime()
        // The nanoTime difference divided by 1e6 gives milliseconds, e.g. 12,345,678 ns is logged
        // as 12.3ms.
        LogUtil.d(String.format("Received response for %s in %.1fms%n%s", response.request.url, (t2 - t1) / 1e6, response.headers))
        return response
    }
}
