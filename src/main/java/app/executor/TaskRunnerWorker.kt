/*
 * Loops taking tasks from the runner under its lock and running them until nextTask returns null,
 * logging start, finish and failure times only when FINE logging is on. When a task throws, the
 * worker is first handed back to the backend executor and the error then propagates, so another
 * run of this worker goes on draining tasks.
 */
package app.executor

import app.util.TaskLogger
import java.util.logging.Level

class TaskRunnerWorker(private val taskRunner: TaskRunner) : Runnable {

    override fun run() {
        while (true) {
            val task = synchronized(taskRunner) { taskRunner.nextTask() } ?: return
            // Every task handed out here must already have an owner; a null owner throws at this
            // line.
            val queue = task.owner!!
            val fine = TaskRunner.currentLogger().isLoggable(Level.FINE)
            // start stays -1 when FINE is off, and elapsed times are computed only under the same
            // flag, so that placeholder never reaches a log line.
            val start = if (fine) System.nanoTime().also { TaskLogger.log(task, queue, "starting") } else -1L
            try {
                try {
                    TaskRunner.runTask(taskRunner, task)
                } catch (e: Throwable) {
                    // Schedule this worker again before rethrowing.
                    taskRunner.backend.executor.execute(this)
                    throw e
                }
            } catch (e: Throwable) {
                if (fine) {
                    val elapsed = System.nanoTime() - start
                    TaskLogger.log(task, queue, "failed a run in " + TaskLogger.formatDuration(elapsed))
                }
                throw e
            }
            if (fine) {
                val elapsed = System.nanoTime() - start
                TaskLogger.log(task, queue, "finished run in " + TaskLogger.formatDuration(elapsed))
            }
        }
    }

}
