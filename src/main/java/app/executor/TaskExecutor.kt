/*
 * Wraps a pool with no core threads, no practical thread cap and direct hand-off; idle threads end
 * after sixty seconds.
 */
package app.executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor(threadFactory: ThreadFactory) {
    val executor = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
}
