/*
 * Keeps a first-in, first-out line of tasks stamped with due times: workers take the head through
 * nextTask under the runner's lock, and runTask puts back any task that asks for another run.
 */
package app.executor

import java.util.logging.Logger

/** Hands this package's [Task]s to the workers that its backend runs (OkHttp's TaskRunner role). */
class TaskRunner(val backend: TaskExecutor) {
    /** The tasks in line, in order. */
    val readyTasks = ArrayDeque<Task>()

    /** The first task in line once its time has come; null ends the worker. Callers hold the runner's lock. */
    fun nextTask(): Task? =
        readyTasks.firstOrNull()?.takeIf { it.nextExecuteNanos <= System.nanoTime() }?.also { readyTasks.removeFirst() }

    companion object {
        fun currentLogger(): Logger = Logger.getLogger(TaskRunner::class.java.name)

        /** Runs [task] once; one that asks to run again (a delay other than -1) goes back in line. */
        fun runTask(runner: TaskRunner, task: Task) {
            // computeDelayNanos runs outside the lock; only the re-queue holds it.
            val delay = task.computeDelayNanos()
            if (delay != -1L) synchronized(runner) {
                // The stored time is absolute: a delay of 5000000 ns makes the task due no sooner
                // than 5 ms from now.
                task.nextExecuteNanos = System.nanoTime() + delay
                runner.readyTasks.addLast(task)
            }
        }
    }
}
