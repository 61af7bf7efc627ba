/*
 * Shows the non-cancelable privacy-policy dialog, with a title and button color picked by app
 * style and body text in which one stretch is made into a span. The next and disagree views share
 * one listener class, told apart by the indexes 0 and 1. Both that listener and the span hold this
 * fragment, which reports through policyCallback. onCreateView and onStart give the window a
 * transparent background, a 0.7 dim and 80% of the screen width.
 */
package com.dalrodor.camera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalrodor.camera.R
import com.dalrodor.camera.common.ClickAction
import com.dalrodor.camera.databinding.DialogPrivacyPolicyBinding
import config.AppConfigReader
import utils.AppContextHolder

class PrivacyPolicyFragment : DialogFragment() {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    lateinit var binding: DialogPrivacyPolicyBinding

    var policyCallback: ((action: ClickAction) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_privacy_policy, null)
        binding = DialogPrivacyPolicyBinding.bind(view)
        // The index is the only thing that tells the two buttons apart for the shared listener
        // class: nextBtn gets 0 and tvDisagree gets 1.
        binding.nextBtn.setOnClickListener(PrivacyPolicyClickListener(this, 0))
        binding.tvDisagree.setOnClickListener(PrivacyPolicyClickListener(this, 1))
        val application = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // Style 1 gets one title with color_fce006, and every other value gets the other title
        // with color_856bff.
        when (AppConfigReader.read(application).appStyle) {
            1 -> {
                binding.tvTitle.text = "感谢您使用今天水印相机"
                binding.nextBtn.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_fce006)
                )
            }
            else -> {
                binding.tvTitle.text = "感谢您使用无双水印相机"
                binding.nextBtn.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_856bff)
                )
            }
        }
        val textView = binding.tvContent2
        val content = getString(R.string.policy_content)
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(content)
        // The clickable link starts at the first "《" and spans six characters
        val startIndex = content.indexOf("《")
        spannableBuilder.setSpan(PrivacyPolicySpan(this), startIndex, startIndex + 6, 0)
        // LinkMovementMethod routes touches on the text to any ClickableSpan in it. Without it, a
        // tap on the span would do nothing.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // BufferType.SPANNABLE makes the view keep the spans in the text it stores.
        textView.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
        // Cancelability is blocked on both the fragment and the dialog, so the user cannot close
        // it with the back key or an outside tap.
        isCancelable = false
        return Dialog(requireContext()).apply {
            setContentView(view)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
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
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            // Real screen width, or -1 when the window service is unavailable
            val screenWidth = if (windowManager == null) {
                -1
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                point.x
            }
            // A 1440-pixel screen gives a 1152-pixel dialog.
            layoutParams.width = (screenWidth * 0.8).toInt()
        }
        dialog?.window?.attributes = layoutParams
    }

}
