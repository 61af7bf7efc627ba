/*
 * Shows a phone-login dialog whose send-code and login buttons pass their taps to listener objects
 * built with this fragment, with button and line colors chosen by the configured app style.
 * onCreateDialog inflates the layout, stores the binding and wires the buttons. onCreateView then
 * clears the window background, and onStart dims the backdrop and sets the width to 80% of the
 * screen. The host drives the countdown through countDownTimer, which needs the binding from
 * onCreateDialog, and gets results through phoneLoginCallback.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalrodor.camera.R
import com.dalrodor.camera.common.ClickAction
import com.dalrodor.camera.databinding.DialogBindPhoneBinding
import config.AppConfigReader
import utils.AppContextHolder

class BindPhoneFragment : DialogFragment() {

    /**
     * Assigned only in onCreateDialog, so calling countDownTimer before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBindPhoneBinding

    /**
     * CLICK_SEND_CODE for a send-code tap, where code is always "", and CLICK_OK for the login button.
     */
    var phoneLoginCallback: ((action: ClickAction, phone: String, code: String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_bind_phone, null)
        binding = DialogBindPhoneBinding.bind(view)
        binding.tvSendCode.setOnClickListener(BindPhoneSendCodeClick(this))
        binding.phoneLoginBtn.setOnClickListener(BindPhoneOkClick(this))
        // AppConfigReader needs the application, so this dialog cannot be built until
        // AppContextHolder holds one; otherwise creation fails here.
        val application = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // Style 1 gets the color_fce006 button and line, and every other value, including unknown
        // ones, falls back to color_856bff.
        when (AppConfigReader.read(application).appStyle) {
            1 -> {
                binding.phoneLoginBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_fce006))
                binding.viewLine.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_ffd916_cor)
            }
            else -> {
                binding.phoneLoginBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_856bff))
                binding.viewLine.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_856bff_cor)
            }
        }
        return Dialog(requireContext()).apply {
            setContentView(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs after onCreateDialog, so the dialog already exists. The transparent background
        // lets the layout's own shapes show in place of the default dialog frame.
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
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            // Real screen width, or -1 when the window service is unavailable
            val screenWidth = if (windowManager == null) {
                -1
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                point.x
            }
            layoutParams.width = (screenWidth * 0.8).toInt()
        }
        // Writing the attributes back is what applies the dim and the width. The safe calls skip
        // it when there is no dialog.
        dialog?.window?.attributes = layoutParams
    }

    /** The send-code countdown: the seconds left on the button, which comes back at 0. */
    fun countDownTimer(time: Long) {
        // For example, 59 disables the button and shows "59s", while 0 or any negative value
        // enables it again with the fixed label.
        binding.tvSendCode.isEnabled = time <= 0L
        binding.tvSendCode.text = if (time > 0L) "${time}s" else "重新发送"
    }
}
