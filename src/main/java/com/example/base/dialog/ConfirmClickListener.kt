package com.example.base.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

internal class ConfirmClickListener(private val fragment: DialogFragment, private val dialogType: Int) :
    DialogInterface.OnClickListener {
    /**
     * AlertDialog buttons dismiss the dialog after this returns.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The chosen time (ms) goes to the caller as a fragment result: request key the dialog's tag, key "time".
        val time = when (dialogType) {
            0 -> (fragment as DateDialogFragment).selectedTime
            1 -> (fragment as DateTimeDialogFragment).selectedTime
            2 -> (fragment as TimeDialogFragment).selectedTime
            else -> (fragment as YearMonthDialogFragment).selectedTime
        }
        fragment.parentFragmentManager.setFragmentResult(fragment.tag ?: "", bundleOf("time" to time))
    }
}
