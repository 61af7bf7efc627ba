/*
 * Swaps the argument order and forwards to OkHttp's String extension.
 */
package httputil

import okhttp3.internal.toNonNegativeInt

/** OkHttp's header-number parsing, in the argument order its callers use. */
object HttpUtil {
    fun toNonNegativeInt(defaultValue: Int, value: String?) = value.toNonNegativeInt(defaultValue)
}
