package com.dalrodor.camera.net.model

data class HttpBaseResult<T>(
    val code: Int, // 状态码，0 为成功
    val data: T// 接口返回数据
) {
    /**
     * Not in the constructor, so it defaults to an empty string.
     */
    val message: String = "" //错误提示

    val status: Boolean
        get() = code == 0
}
