/*
 * Carries a photo Uri plus crop aspect and output sizes, each defaulting to 0.
 */
package com.example.base.dialog

import android.net.Uri

class PhotoUriHolder(
    val photoUri: Uri,
    val aspectX: Int = 0, //宽度差值
    val aspectY: Int = 0,//高度差值
    val outputX: Int = 0, //输出宽度
    val outputY: Int = 0 //输出高度
)
