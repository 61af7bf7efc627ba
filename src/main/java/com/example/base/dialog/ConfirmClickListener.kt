package com.example.base.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

internal class ConfirmClickListener(private val fragment: DialogFragment, private val dialogType: Int) :
    DialogInterface.OnClickListener {
    /**
     * AlertDialog buttons dismiss the dialog after this returns.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        //确定按钮不做额外处理，所选时间保存在各对话框的selectedTime中
    }
}
