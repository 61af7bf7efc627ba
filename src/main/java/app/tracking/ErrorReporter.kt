package app.tracking

/** The tracking SDK's error reports; none are defined in this app. */
enum class ErrorReporter
