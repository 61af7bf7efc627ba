/*
 * Static wrappers for Java callers that forward to CommonUtils's showToast and showFirstToast
 * extensions; the display logic lives in those extensions.
 */
package com.bumptech.glide

import com.bumptech.glide.CommonUtils.Companion.showFirstToast
import com.bumptech.glide.CommonUtils.Companion.showToast
import kotlinx.coroutines.CoroutineScope

/** Toasts for callers of any type: [showShort] shows the message, [showFirstPart] its first comma-separated part. */
object ToastUtils {
    @JvmStatic
    fun showShort(receiver: Any, message: String?) = receiver.showToast(message)

    @JvmStatic
    fun showFirstPart(scope: CoroutineScope, message: String?) = scope.showFirstToast(message)
}
