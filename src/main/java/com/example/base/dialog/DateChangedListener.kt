/*
 * Keeps a date dialog's calendar, label and selectedTime in step with its DatePicker. On each date
 * change it writes year, month and day into the calendar the dialog passed in, reads back epoch
 * milliseconds, shows them in the label and stores them in the fragment's selectedTime.
 * ConfirmClickListener later sends that value.
 */
package com.example.base.dialog

import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import util.formatDateTime

internal class DateChangedListener(
    private val calendar: Calendar,
    private val timeView: TextView,
    private val fragment: DialogFragment,
    private val pickerType: Int
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // pickerType picks the fragment class and label format: 0 is DateDialogFragment
        // (yyyy-MM-dd), 1 is DateTimeDialogFragment (formatDateTime), and anything else is
        // YearMonthDialogFragment (yyyy-MM). A fragment of any other class fails the cast with
        // ClassCastException.
        when (pickerType) {
            0 -> {
                val dateFragment = fragment as DateDialogFragment
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val time = calendar.time.time
                timeView.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time)
                dateFragment.selectedTime = time
            }
            1 -> {
                val dateTimeFragment = fragment as DateTimeDialogFragment
                // Only the date fields are written, so the hour and minute already in the shared
                // calendar survive the date change.
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val time = calendar.time.time
                timeView.text = time.formatDateTime()
                dateTimeFragment.selectedTime = time
            }
            else -> {
                val monthFragment = fragment as YearMonthDialogFragment
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                // The day is still stored, so selectedTime carries the picker's day even though
                // the label shows only year and month.
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val time = calendar.time.time
                timeView.text = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(time)
                monthFragment.selectedTime = time
            }
        }
    }
}
