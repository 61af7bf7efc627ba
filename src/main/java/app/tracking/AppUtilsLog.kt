/*
 * Log helpers for Java callers: logThrowable catches anything thrown while rendering a stack
 * trace, and throwIfFatal forwards to the rethrowFatal extension.
 */
package app.tracking

import java.io.PrintWriter
import java.io.StringWriter

/** The tracking SDK's log helpers, as their callers name them (AppUtils.formatLog, AppUtils.logThrowable, AppUtils.throwIfFatal). */
object AppUtils {
    @JvmStatic
    fun formatLog(tag: String?, logData: String?) {
        var logDataV = logData
        // A null logData becomes an empty string, so formatLog("t", null) formats as [t][].
        if (logData == null) {
            logDataV = ""
        }
        String.format("[%s][%s]", tag, logDataV)
    }

    @JvmStatic
    fun logThrowable(e: Throwable?) {
        try {
            val stringWriter = StringWriter()
            e?.printStackTrace(PrintWriter(stringWriter))
            stringWriter.toString()
        } catch (th: Throwable) {
        }
    }

    /** Rethrows the errors that must not be caught (see [rethrowFatal]). */
    @JvmStatic
    fun throwIfFatal(t: Throwable) = t.rethrowFatal()
}
