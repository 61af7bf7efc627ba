package app.executor

/** The named line that a [Task] belongs to (OkHttp's TaskQueue role for this package's Task). */
class TaskQueue(val taskRunner: TaskRunner, val name: String)
