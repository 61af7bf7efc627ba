/*
 * When run, hands a non-empty record and its context to trySubscribeStat; an empty record does
 * nothing.
 */
package app.util2

import android.content.Context

/** Submits a stored statistic record in the background (see launchBackgroundTask). */
class StatRunnable(private val kind: Int, private val record: String, private val context: Context) : Runnable {
    override fun run() {
        if (record.isNotEmpty()) trySubscribeStat(context, record)
    }
}
