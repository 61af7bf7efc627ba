/*
 * Shows an update prompt for a VersionEntity passed in the arguments under "versionEntity".
 * onCreateDialog fills the texts, hides the close icon for forced updates, picks colors by the
 * configured style, and wires the update button to UpdateClickAction and to url; onStart dims and
 * sizes the window. installApk later reads url to find the downloaded file and hand it to the
 * package installer.
 */
package com.dalrodor.camera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.dalrodor.camera.R
import com.dalrodor.camera.databinding.DialogUpdateVerisonBinding
import com.dalrodor.camera.entity.VersionEntity
import com.dalrodor.camera.utils.CacheDirectories
import app.util2.ViewVisibilityUtils
import utils.AppContextHolder
import config.AppConfigReader
import java.io.File

class UpdateVersionFragment: DialogFragment() {

    lateinit var binding: DialogUpdateVerisonBinding

    /**
     * Empty until the update button is pressed with a non-null entity; installApk derives the file
     * name from it.
     */
    var url: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_update_verison,null)
        binding = DialogUpdateVerisonBinding.bind(view)

        var versionEntity: VersionEntity?= null
        // From API 33 the typed getSerializable is used, older levels use the deprecated form with
        // a cast. The result is null when there are no arguments or no such key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            versionEntity =  arguments?.getSerializable("versionEntity",VersionEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            versionEntity = arguments?.getSerializable("versionEntity") as VersionEntity?
        }
        binding.ivCancel.setOnClickListener {
            dismiss()
        }

        versionEntity?.let { it ->
            binding.tvVersionName.text = it.version
            binding.tvUpdateTitle.text = it.title
            binding.tvUpdateDesc.text = it.description
            // A size that parses as a byte count, such as "5242880", is shown as a short formatted
            // size; anything else, such as "5M", is appended unchanged after two spaces.
            binding.tvVersionName.append("  " + (it.app_size.toLongOrNull()?.let { n -> Formatter.formatShortFileSize(requireContext(), n) } ?: it.app_size))
            // A forced update hides the close icon, and since the dialog is not cancelable the
            // update button is the only control left.
            if (it.force) {
                ViewVisibilityUtils.hide(binding.ivCancel)
            } else {
                ViewVisibilityUtils.show(binding.ivCancel)
            }
        }

        binding.updateBtn.setOnClickListener {
            // Without an entity there is nothing to download, so the button just closes the
            // dialog.
            if (versionEntity == null) {
                dismiss()
                return@setOnClickListener
            }
            UpdateClickAction(this, versionEntity).invoke(it)
            binding.ivCancel.visibility = View.GONE
            url = versionEntity.url
        }

        val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // Style 2 gets its own progress, button and background styling; every other style gets the
        // default set.
        when(AppConfigReader.read(app).style) {
            2 -> {
                binding.progressBar.progressDrawable = ContextCompat.getDrawable(requireContext(),R.drawable.layer_progress_z_grey_28)
                binding.updateBtn.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_856bff))
                binding.ivBg.setImageResource(R.mipmap.ic_update_version_bg_z)
            }
            else-> {
                binding.progressBar.progressDrawable = ContextCompat.getDrawable(requireContext(),R.drawable.layer_progress_yellow_grey_28)
                binding.updateBtn.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_fce006))
                binding.ivBg.setImageResource(R.mipmap.ic_update_version_bg)
            }
        }



        // Back presses and outside taps are both ignored, so only the close icon or the update
        // button can end the dialog.
        isCancelable = false
        val dialog = Dialog(requireContext())
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the window background transparent so only the inflated layout draws, not the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.dimAmount = 0.7f // 背景透明度
        // Window width is 80% of the real screen width, e.g. 1080 px gives 864 px.
        layoutParams?.width = (getScreenWidth() * 0.8).toInt()
        window?.attributes = layoutParams
    }

    // 屏幕宽度（像素），取不到窗口服务时返回 -1
    private fun getScreenWidth(): Int {
        val context: Context = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    fun installApk() {
        // The file name is the text after the last '/' in url, e.g. "a/b/app.apk" becomes
        // "app.apk"; with no '/' the whole url is used.
        val file = File(CacheDirectories.getInstance().downloadDir,url.substring(url.lastIndexOf('/') + 1))
        // Returns silently when the downloaded file is not there.
        if (!file.exists()) return
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared for this app.
        val fileUri = FileProvider.getUriForFile(requireActivity(), "${requireContext().packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加临时读取权限
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive") //设置apk的路径和类型
        startActivity(intent)
    }

}
