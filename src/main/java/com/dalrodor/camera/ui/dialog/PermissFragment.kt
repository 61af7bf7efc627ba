/*
 * Shows a non-cancelable permission dialog that reveals one of three sections, camera, location or
 * save, chosen by the "permissType" argument. Icons and button color come from the app style. Its
 * cancel and next buttons pass taps to listener objects holding this fragment, which reports
 * through permissCallback. As in the other dialogs, onCreateView clears the window background and
 * onStart dims the backdrop and sets the width to 80% of the screen.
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
import com.dalrodor.camera.databinding.DialogPermissBinding
import config.AppConfigReader
import ext.gone
import ext.show
import utils.AppContextHolder

class PermissFragment : DialogFragment() {

    companion object {

        const val DEFAULT_TYPE = 0

    }

    lateinit var binding: DialogPermissBinding

    var permissCallback: ((action: ClickAction) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_permiss, null)
        binding = DialogPermissBinding.bind(view)
        binding.cancelBtn.setOnClickListener(PermissCancelClick(this))
        binding.nextBtn.setOnClickListener(PermissOkClick(this))
        // Only a missing arguments bundle makes this throw. A bundle without the key yields 0, the
        // same value as DEFAULT_TYPE.
        val permissType = arguments?.getInt("permissType")!!
        // All three sections are hidden first, so at most one is visible. Type 2 shows only the
        // location section, while 0 or any value outside 1 to 3 leaves all of them hidden.
        binding.cameraLayout.gone()
        binding.locationLayout.gone()
        binding.saveLayout.gone()
        when (permissType) {
            1 -> {
                binding.cameraLayout.show()
            }
            2 -> {
                binding.locationLayout.show()
            }
            3 -> {
                binding.saveLayout.show()
            }
        }
        val application = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // Style 2 selects the "_z" icons and the color_856bff button. Any other style, including
        // 1, uses the plain icons and color_fce006, which is the reverse of the pairing in
        // BindPhoneFragment.
        when (AppConfigReader.read(application).appStyle) {
            2 -> {
                binding.ivPermissCamera.setImageResource(R.mipmap.ic_permiss_camera_z)
                binding.ivPermissLocation.setImageResource(R.mipmap.ic_permiss_location_z)
                binding.ivPermissSave.setImageResource(R.mipmap.ic_permiss_save_z)
                binding.nextBtn.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_856bff)
                )
            }
            else -> {
                binding.ivPermissCamera.setImageResource(R.mipmap.ic_permiss_camera)
                binding.ivPermissLocation.setImageResource(R.mipmap.ic_permiss_location)
                binding.ivPermissSave.setImageResource(R.mipmap.ic_permiss_save)
                binding.nextBtn.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.color_fce006)
                )
            }
        }
        // Cancelability is turned off on both the fragment and the dialog, so neither the back key
        // nor a tap outside closes it.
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
            // A 1080-pixel screen yields an 864-pixel dialog.
            layoutParams.width = (screenWidth * 0.8).toInt()
        }
        dialog?.window?.attributes = layoutParams
    }

}
