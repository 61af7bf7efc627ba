// Stand-in for the tracking SDK's report uploader: submitted reports wait until drain() writes them to the log.
package app.tracking

import android.util.Log
import java.util.zip.CRC32

class ThreadPoolFactory {
    private val pending = ArrayDeque<ErrorReporter>()

    @Synchronized
    fun drain() {
        while (pending.isNotEmpty()) Log.i("ThreadPoolFactory", pending.removeFirst().name)
    }

    companion object {
        /** The checksum that reports are stamped with. */
        @JvmField
        val CHECKSUM = CRC32()

        @JvmStatic
        fun submit(factory: ThreadPoolFactory, report: ErrorReporter) = synchronized(factory) { factory.pending.addLast(report) }
    }
}
