/*
 * Fills the about screen when its data is initialised. The version label gets the installed
 * package's version name, and the logo is picked from the app config's variant. Both steps need
 * AppContextHolder.application to be set beforehand, or a RuntimeException is thrown.
 */
package com.dalrodor.camera.ui.mine.about

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.dalrodor.camera.R
import com.dalrodor.camera.databinding.FragmentAboutBinding
import com.example.base.ui.BaseFragment
import utils.AppContextHolder
import config.AppConfigReader

class AboutFragment : BaseFragment<FragmentAboutBinding, AboutViewModel>() {


    override fun initData() {
        binding.tvVersionCode.text = getVersionName()

        val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        // Variant 1 selects about_logo_today. Any other value, including 0 or 2, falls back to
        // about_logo.
        if (AppConfigReader.getInstance(app).variant == 1){
            binding.ivLogo.setImageResource(R.mipmap.about_logo_today)
        }else{
            binding.ivLogo.setImageResource(R.mipmap.about_logo)
        }
    }

    /**
     * [获取应用程序版本名称信息]
     * @return 当前应用的版本名称
     */
    private fun getVersionName(): String {
        // Only NameNotFoundException is caught, so the RuntimeException for a missing application
        // still reaches the caller.
        try {
            val packageManager: PackageManager = (AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")).packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo((AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")).packageName, 0)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup fails, so the version label is left empty.
        return ""
    }


}
