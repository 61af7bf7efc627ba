/*
 * Shows a year-and-month picker built from the date layout. The platform day spinner, if the
 * layout has one, is hidden. A DateChangedListener of type 2 updates the calendar, the yyyy-MM
 * label and selectedTime. The positive button's ConfirmClickListener of type 3 (its else branch)
 * returns selectedTime as a fragment result under this dialog's tag. onStart sets the width to 80%
 * of the screen.
 */
package com.example.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.example.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class YearMonthDialogFragment : DialogFragment() {

    //默认为当前时间
    internal var selectedTime: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments or without a "time" key, this is the current moment.
        selectedTime = arguments?.getLong("time", System.currentTimeMillis()) ?: System.currentTimeMillis()
        val rootView = View.inflate(context, R.layout.mvvm_dialog_date, null)
        // getIdentifier returns 0 when no such id exists; the view lookup then finds nothing, and
        // the ?. leaves the layout untouched.
        val dayId = resources.getIdentifier("android:id/day", null, null)
        val dayPicker = rootView.findViewById<View>(dayId)
        dayPicker?.visibility = View.GONE
        val tvTime: TextView = rootView.findViewById(R.id.tvTime)
        val datePicker: DatePicker = rootView.findViewById(R.id.datePicker)

        val calendar = Calendar.getInstance().apply { timeInMillis = selectedTime }
        tvTime.text = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(selectedTime)
        // The day is still passed in, so the picker and the stored milliseconds keep a day that
        // the user cannot see.
        datePicker.init(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            DateChangedListener(calendar, tvTime, this, 2)
        )
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(rootView)
        dialogBuilder.setNegativeButton("取消", null)
        dialogBuilder.setPositiveButton("确定", ConfirmClickListener(this, 3))
        return dialogBuilder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // For example, a 1440-pixel-wide display gives a width of 1152, and the height is kept.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

}
