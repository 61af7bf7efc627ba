/*
 * Shows or hides the fragment's shared loading dialog from a DialogPayload. A visible payload
 * either resets the message of a dialog already on screen or creates, fills and shows a new one. A
 * hidden payload dismisses the dialog and clears the field, as ErrorHandler also does.
 */
package com.example.base.ui

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.base.R
import com.example.base.dialog.LoadingDialog
import com.example.base.viewmodel.BaseViewModel
import loading.DialogPayload

class LoadingHandler<VB : ViewBinding, VM : BaseViewModel>(
    private val fragment: BaseFragment<VB, VM>
) : (DialogPayload) -> Unit {

    override fun invoke(payload: DialogPayload) {
        if (payload.visible) {
            // A dialog that exists but no longer shows counts as absent and is replaced.
            if (fragment.loadingDialog?.isShowing == true) {
                fragment.loadingDialog!!.findViewById<TextView>(R.id.tvMessage)?.apply {
                    visibility = View.VISIBLE
                    text = "正在加载..."
                }
            } else {
                fragment.loadingDialog = LoadingDialog(fragment.context).apply {
                    findViewById<TextView>(R.id.tvMessage)?.apply {
                        visibility = View.VISIBLE
                        text = "正在加载..."
                    }
                }
                fragment.loadingDialog!!.show()
            }
        } else {
            fragment.loadingDialog?.dismiss()
            fragment.loadingDialog = null
        }
    }
}
