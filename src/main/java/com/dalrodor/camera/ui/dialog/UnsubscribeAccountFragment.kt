/*
 * Shows a two-button confirmation dialog whose cancel and OK views are looked up by id and wired
 * to action objects that hold this fragment and report through unsubscribeCallback. onCreateView
 * runs after onCreateDialog and makes the window background transparent. onStart runs once
 * super.onStart has shown the dialog, then applies a 0.7 dim and a width of 80% of the real screen
 * size.
 */
package com.dalrodor.camera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalrodor.camera.R
import com.dalrodor.camera.common.ClickAction
import utils.AppContextHolder

class UnsubscribeAccountFragment : DialogFragment() {

    var unsubscribeCallback: ((action: ClickAction) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because the view is attached through setContentView on the Dialog
        // created below.
        val view = layoutInflater.inflate(R.layout.dialog_unsubscribe_account, null)
        // Cancel reports CLICK_CANCEL and OK reports CLICK_OK. In both cases the callback runs before
        // dismiss().
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(UnsubscribeCancelAction(this))
        view.findViewById<View>(R.id.tv_ok).setOnClickListener(UnsubscribeConfirmAction(this))
        return Dialog(requireContext()).apply {
            setContentView(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val layoutParams = dialog?.window?.attributes
        layoutParams?.dimAmount = 0.7F
        if (layoutParams != null) {
            val context: Context = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            // The screen size comes from the application held by AppContextHolder, which must be
            // set before the dialog starts, or the line above throws.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            // Real screen width, or -1 when the window service is unavailable
            val screenWidth = if (windowManager == null) {
                -1
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                point.x
            }
            // A 1080-pixel-wide screen gives 864.
            layoutParams.width = (screenWidth * 0.8).toInt()
        }
        dialog?.window?.attributes = layoutParams
    }

}
