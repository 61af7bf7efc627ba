/*
 * Wires five text rows on the permissions screen so that each opens a policy page through
 * ActivityHelper.openBrowser with a fixed title. The listeners are attached in setupToolbar after
 * the base setup runs. Each click reads the app config's variant at that moment, so variant 2
 * loads pages under policy2 and every other value loads pages under policy. If
 * AppContextHolder.application is missing, a RuntimeException is thrown when a row is clicked, not
 * when the listeners are attached.
 */
package com.dalrodor.camera.ui.mine.authority

import android.view.View
import app.util.ActivityHelper
import com.dalrodor.camera.databinding.FragmentAuthorityBinding
import com.dalrodor.camera.ui.dialog.ClickDispatcher
import com.example.base.ui.BaseFragment
import utils.AppContextHolder
import config.AppConfigReader

class AuthorityFragment : BaseFragment<FragmentAuthorityBinding, AuthorityViewModel>() {

    /**
     * No data to load; all work happens in setupToolbar.
     */
    override fun initData() {

    }

    /**
     * Adds nothing beyond the base title bar setup.
     */
    override fun initTitleBar() {
        super.initTitleBar()

    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Every row wraps its handler in ClickDispatcher with the same argument 12.
        binding.tvYh.setOnClickListener(ClickDispatcher<View>(12) {
            val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            // The variant is compared against 2 here, unlike the about screen's check against 1,
            // so variant 1 still opens the policy pages.
            if (AppConfigReader.getInstance(app).variant == 2){
                ActivityHelper.openBrowser(requireContext(), "用户协议",  "https://app.example/static/policy2/user.html")
            }else{
                ActivityHelper.openBrowser(requireContext(), "用户协议",  "https://app.example/static/policy/user.html")
            }
        })
        // Privacy agreement row; the page is provacy.html in both folders.
        binding.tvYs.setOnClickListener(ClickDispatcher<View>(12) {
            val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            if (AppConfigReader.getInstance(app).variant == 2){
                ActivityHelper.openBrowser(requireContext(), "隐私协议",  "https://app.example/static/policy2/provacy.html")
            }else{
                ActivityHelper.openBrowser(requireContext(), "隐私协议",  "https://app.example/static/policy/provacy.html")
            }
        })
        // Permission description row; it opens limits.html.
        binding.tvQx.setOnClickListener(ClickDispatcher<View>(12) {
            val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            if (AppConfigReader.getInstance(app).variant == 2){
                ActivityHelper.openBrowser(requireContext(), "权限说明",  "https://app.example/static/policy2/limits.html")
            }else{
                ActivityHelper.openBrowser(requireContext(), "权限说明",  "https://app.example/static/policy/limits.html")
            }
        })
        // Third-party sharing list row; only the folder differs between the variants.
        binding.tvQd.setOnClickListener(ClickDispatcher<View>(12) {
            val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            if (AppConfigReader.getInstance(app).variant == 2){
                ActivityHelper.openBrowser(requireContext(), "第三方共享清单",  "https://app.example/static/policy2/shareList.html")
            }else{
                ActivityHelper.openBrowser(requireContext(), "第三方共享清单",  "https://app.example/static/policy/shareList.html")
            }
        })
        // Third-party SDK list row, the last of the five.
        binding.tvMl.setOnClickListener(ClickDispatcher<View>(12) {
            val app = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            if (AppConfigReader.getInstance(app).variant == 2){
                ActivityHelper.openBrowser(requireContext(), "第三方SDK目录",  "https://app.example/static/policy2/sdkList.html")
            }else{
                ActivityHelper.openBrowser(requireContext(), "第三方SDK目录",  "https://app.example/static/policy/sdkList.html")
            }
        })

    }
}
