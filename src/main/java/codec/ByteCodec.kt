/*
 * Decodes with Base64.DEFAULT; malformed input makes Base64.decode throw IllegalArgumentException.
 */
package codec

import android.util.Base64

/** Base64 decoding, as Android's Base64 does it. */
object ByteCodec {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}

typealias Base64Codec = ByteCodec
