/*
 * Shows a two-button confirmation dialog whose cancel and OK views are wired to listener objects
 * that hold this fragment and report through logOutCallback. onCreateDialog builds the dialog from
 * dialog_logout without a binding class, and onCreateView makes the window background transparent.
 * onStart runs after super.onStart has shown the dialog, dims the backdrop to 0.7 and sizes the
 * dialog to 80% of the real screen width.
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

class LogOutFragment : DialogFragment() {

    var logOutCallback: ((action: ClickAction) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // It is inflated with a null parent because the Dialog created below takes the view
        // through setContentView.
        val view = layoutInflater.inflate(R.layout.dialog_logout, null)
        // Cancel reports CLICK_CANCEL and OK reports CLICK_OK. In both cases the callback runs before
        // dismiss().
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(LogOutCancelClick(this))
        view.findViewById<View>(R.id.tv_ok).setOnClickListener(LogOutOkClick(this))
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
            // This fails fast when AppContextHolder has no application yet. The window service is
            // read from that application context rather than from the fragment.
            val context: Context = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            // Real screen width, or -1 when the window service is unavailable
            val screenWidth = if (windowManager == null) {
                -1
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                point.x
            }
            // The width is 80% of the screen, truncated, so a 720-pixel screen gives 576.
            layoutParams.width = (screenWidth * 0.8).toInt()
        }
        dialog?.window?.attributes = layoutParams
    }

}
