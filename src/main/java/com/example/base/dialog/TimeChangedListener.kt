/*
 * Keeps a shared Calendar, a label and the dialog's selectedTime in step with a TimePicker. Each
 * change writes hour and minute into the calendar and leaves its date, seconds and milliseconds as
 * they were. It then shows the resulting epoch millis and stores them. Mode 0 expects a
 * DateTimeDialogFragment and shows date and time; any other mode expects a TimeDialogFragment and
 * shows only hour and minute.
 */
package com.example.base.dialog

import android.widget.TimePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import util.formatDateTime
import util.formatHourMinute
import java.util.Calendar

class TimeChangedListener(
    private val calendar: Calendar,
    private val display: TextView,
    private val fragment: DialogFragment,
    private val mode: Int
) : TimePicker.OnTimeChangedListener {

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        // 0：日期时间对话框，其他：时间对话框
        when (mode) {
            0 -> {
                val dateTimeDialogFragment = fragment as DateTimeDialogFragment

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)

                // Example: a calendar at 09:15:42 on some day, with the picker moved to 14:30,
                // gives that same day at 14:30:42.
                val finalTimeMillis = calendar.time.time
                display.text = finalTimeMillis.formatDateTime()
                dateTimeDialogFragment.selectedTime = finalTimeMillis
            }

            else -> {
                val timeDialogFragment = fragment as TimeDialogFragment

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)

                val finalTimeMillis = calendar.time.time
                display.text = finalTimeMillis.formatHourMinute()
                timeDialogFragment.selectedTime = finalTimeMillis
            }
        }
    }
}
