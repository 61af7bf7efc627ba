/*
 * Writes task-runner events at FINE to the TaskRunner logger.
 */
package app.util

import app.executor.Task
import app.executor.TaskQueue
import app.executor.TaskRunner

/** The task runner's FINE log lines and their durations, as OkHttp's TaskLogger writes them. */
object TaskLogger {
    /**
     * %-22s pads shorter messages on the right and never truncates, so "started run" gets 11
     * spaces.
     */
    fun log(task: Task, queue: TaskQueue, message: String) =
        TaskRunner.currentLogger().fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")

    fun formatDuration(ns: Long): String = okhttp3.internal.concurrent.formatDuration(ns)
}
