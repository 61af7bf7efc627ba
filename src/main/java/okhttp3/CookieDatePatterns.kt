package okhttp3

import java.util.regex.Pattern

/** OkHttp's cookie-date patterns (private to Cookie) under their R8 names: j year, k month, l day of month, m time. */
object m_2 {
    @JvmField
    val j = pattern("YEAR_PATTERN")

    @JvmField
    val k = pattern("MONTH_PATTERN")

    @JvmField
    val l = pattern("DAY_OF_MONTH_PATTERN")

    @JvmField
    val m = pattern("TIME_PATTERN")

    private fun pattern(name: String) = Cookie::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as Pattern
}
