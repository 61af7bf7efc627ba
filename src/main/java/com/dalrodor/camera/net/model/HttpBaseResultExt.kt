/*
 * Converts API envelopes into Kotlin Result. Code 0 gives the data, or its rows; any other code
 * fails with the server's message.
 */
package com.dalrodor.camera.net.model

fun <T> HttpBaseResult<HttpListResult<T>>.toListResult(): Result<List<T>> {
    return if (status) {
        Result.success(data.rows)
    } else {
        Result.failure(RuntimeException(message))
    }
}

fun <T> HttpBaseResult<T>.toResult(): Result<T> {
    return if (status) {
        Result.success(data)
    } else {
        Result.failure(RuntimeException(message))
    }
}
