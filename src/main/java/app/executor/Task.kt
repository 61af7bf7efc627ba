/*
 * Base for named tasks tracking an owning queue and next run time (-1 initially).
 */
package app.executor

abstract class Task(val name: String, val daemon: Boolean) {
    var owner: TaskQueue? = null
    var nextExecuteNanos = -1L

    abstract fun computeDelayNanos(): Long

    override fun toString(): String {
        return name
    }
}
