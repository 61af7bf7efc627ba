/*
 * Each extension only forwards its Long receiver to one app.util2 function and returns that
 * function's result unchanged.
 */
package util

/** The date formatters as Long extensions; they hand on to app.util2's (Locale.CHINA, default time zone). */
fun Long.formatDateTime() = app.util2.formatDateTime(this)

fun Long.formatHourMinute() = app.util2.formatHourMinute(this)

fun Long.formatDateDots() = app.util2.formatDateDots(this)

fun Long.weekdayChinese() = app.util2.getWeekTime(this)
