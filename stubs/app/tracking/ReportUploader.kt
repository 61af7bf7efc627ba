// Stand-in for the tracking SDK's report uploader: submitted reports wait until drain() writes them to the log.
package app.tracking

import android.util.Log
import java.util.zip.CRC32

class ReportUploader {
    private val pending = ArrayDeque<ErrorReporter>()

    @Synchronized
    fun drain() {
        while (pending.isNotEmpty()) Log.i("ReportUploader", pending.removeFirst().name)
    }

    companion object {
        /** The checksum that reports are stamped with. */
        @JvmField
        val CHECKSUM = CRC32()

        @JvmStatic
        fun submit(uploader: ReportUploader, report: ErrorReporter) = synchronized(uploader) { uploader.pending.addLast(report) }
    }
}
