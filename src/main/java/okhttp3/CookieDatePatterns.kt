/*
 * Reads Cookie's private static Pattern fields once, by reflection, when this object is first
 * initialised, and exposes them as Java static fields.
 */
package okhttp3

import java.util.regex.Pattern

/** OkHttp's cookie-date patterns (private to Cookie), read from Cookie by their own names. */
object CookieDatePatterns {
    @JvmField
    val YEAR_PATTERN = pattern("YEAR_PATTERN")

    @JvmField
    val MONTH_PATTERN = pattern("MONTH_PATTERN")

    @JvmField
    val DAY_OF_MONTH_PATTERN = pattern("DAY_OF_MONTH_PATTERN")

    @JvmField
    val TIME_PATTERN = pattern("TIME_PATTERN")

    /**
     * get(null) works because the fields are static. A name that Cookie does not declare throws
     * NoSuchFieldException during initialisation.
     */
    private fun pattern(name: String) = Cookie::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as Pattern
}
