package android.support.v4.media

import java.util.Objects

/** R8's outlined null check, under the name that WindowInsetsHandler calls. */
object a_2 {
    @JvmStatic
    fun z(value: Any?) {
        Objects.requireNonNull(value)
    }
}
