/*
 * Writes each reported throwable to the log at error level, stack trace included.
 */
package app.tracking

import android.util.Log

/** Where the tracking SDK reports its own failures: the log. */
object ExceptionLogger {
    @JvmStatic
    fun postError(t: Throwable) {
        Log.e("ExceptionLogger", t.toString(), t)
    }
}
