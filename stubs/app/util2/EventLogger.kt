// Stand-in for the Alipay SDK's event logger: an exception event goes to the log.
package app.util2

import android.util.Log
import logging.LogContext

object EventLogger {
    @JvmStatic
    fun logException(context: LogContext, category: String, name: String, error: Throwable) {
        Log.w("EventLogger", "$category/$name", error)
    }
}
