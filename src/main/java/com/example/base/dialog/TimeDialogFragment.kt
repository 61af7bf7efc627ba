/*
 * Shows a 24-hour time picker dialog. The start time comes from the "time" argument or the current
 * moment, seeds a calendar, the label (through formatHourMinute) and the picker. A
 * TimeChangedListener of type 1 receives that calendar, the label and this fragment. The positive
 * button's ConfirmClickListener of type 2 returns selectedTime as a fragment result under this
 * dialog's tag. onStart sets the window width to 80% of the screen.
 */
package com.example.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import util.formatHourMinute
import com.example.base.R
import java.util.Calendar

internal class TimeDialogFragment : DialogFragment() {

    //默认为当前时间
    internal var selectedTime: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments or without a "time" key it is the current moment.
        selectedTime = arguments?.getLong("time", System.currentTimeMillis()) ?: System.currentTimeMillis()
        val rootView = View.inflate(context, R.layout.mvvm_dialog_time, null)
        val tvTime: TextView = rootView.findViewById(R.id.tvTime)
        val timePicker: TimePicker = rootView.findViewById(R.id.timePicker)

        // In 24-hour mode the hour spinner covers 0 to 23, matching the HOUR_OF_DAY value set
        // below.
        timePicker.setIs24HourView(true)
        // The calendar still holds the full date from selectedTime, so only hour and minute are
        // meant to change.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = selectedTime
        }
        tvTime.text = selectedTime.formatHourMinute()

        timePicker.hour = calendar[Calendar.HOUR_OF_DAY]
        timePicker.minute = calendar[Calendar.MINUTE]
        // This is the same calendar instance whose fields seed the picker above.
        timePicker.setOnTimeChangedListener(TimeChangedListener(calendar, tvTime, this, 1))
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(rootView)
        dialogBuilder.setNegativeButton("取消", null)
        // Type 2 makes ConfirmClickListener read this class's selectedTime.
        dialogBuilder.setPositiveButton("确定", ConfirmClickListener(this, 2))
        return dialogBuilder.create()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        // For example, a 1080-pixel-wide display gives a width of 864, and the height is kept.
        dialog!!.window!!.setLayout((dm.widthPixels * 0.8).toInt(), dialog!!.window!!.attributes.height)
    }

}
