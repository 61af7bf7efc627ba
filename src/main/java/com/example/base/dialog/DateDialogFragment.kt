/*
 * Shows a date-only picker dialog. onCreateDialog reads the start time from the "time" argument,
 * fills the label and DatePicker from it, and gives both, with this fragment, to a
 * DateChangedListener of type 0, which updates selectedTime as the user picks. The positive
 * button's ConfirmClickListener of type 0 posts selectedTime as a fragment result under this
 * dialog's tag. The negative button only closes the dialog. onStart widens the window to 80% of
 * the screen width.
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

internal class DateDialogFragment : DialogFragment() {

    //默认为当前时间
    internal var selectedTime: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments or without a "time" key it is the current moment.
        selectedTime = arguments?.getLong("time", System.currentTimeMillis()) ?: System.currentTimeMillis()
        val rootView = View.inflate(context, R.layout.mvvm_dialog_date, null)
        val tvTime: TextView = rootView.findViewById(R.id.tvTime)
        val datePicker: DatePicker = rootView.findViewById(R.id.datePicker)

        // The listener mutates this calendar, so it is the single running value behind the label
        // and selectedTime.
        val calendar = Calendar.getInstance().apply { timeInMillis = selectedTime }
        tvTime.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selectedTime)
        // The month is zero-based, as Calendar stores it and DatePicker expects it; for example, 0
        // is January.
        datePicker.init(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            DateChangedListener(calendar, tvTime, this, 0)
        )
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(rootView)
        dialogBuilder.setNegativeButton("取消", null)
        dialogBuilder.setPositiveButton("确定", ConfirmClickListener(this, 0))
        return dialogBuilder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // onStart runs after onCreateDialog has built the dialog. For example, a 1080-pixel-wide
        // display gives a width of 864, and the height is kept as is.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

}
