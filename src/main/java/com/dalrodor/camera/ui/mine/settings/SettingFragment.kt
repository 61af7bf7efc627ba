/*
 * Settings screen: initData shows the logout button by stored role and fills the version and
 * channel text. initTitleBar routes each row's click through ClickDispatcher to an action class.
 * onViewModelReady ties the view model's destroyUser and logout LiveData to SettingEventObserver
 * ids 0 and 1.
 */
package com.dalrodor.camera.ui.mine.settings

import app.storage.MmkvStore
import channel.ChannelUtil
import ext.hide
import ext.show
import com.dalrodor.camera.databinding.FragmentSettingsBinding
import com.dalrodor.camera.ui.dialog.ClickDispatcher
import com.example.base.ui.BaseFragment

class SettingFragment : BaseFragment<FragmentSettingsBinding, SettingViewModel>() {
    /**
     * Public alias of viewModel, so the action classes can call showLoading and launch.
     */
    val vm get() = viewModel

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Observed with the fragment as lifecycle owner; INITIAL_INDEX is 0, which selects the
        // account-removal branch.
        vm.destroyUserLiveData.observe(this, SettingEventObserver(this, INITIAL_INDEX))
        vm.logoutLiveData.observe(this, SettingEventObserver(this, 1))
    }

    override fun initData() {
        // Only a stored role of exactly "2" (a phone or WeChat login) shows the logout button.
        if (MmkvStore.getString("x-role") == "2") {
            binding.nextButton.show()
        } else {
            binding.nextButton.hide()
        }
        // Reads versionName from this app's own installed package info.
        binding.versionNameText.text = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        binding.channelText.text = "当前渠道：" + ChannelUtil.channel()
    }

    override fun initTitleBar() {
        super.initTitleBar()
        binding.authorityText.setOnClickListener(ClickDispatcher(14, AuthorityClickAction(this)))
        binding.aboutText.setOnClickListener(ClickDispatcher(14, AboutClickAction(this)))
        binding.unsubscribeText.setOnClickListener(ClickDispatcher(14, UnsubscribeDialogAction(this)))
        binding.nextButton.setOnClickListener(ClickDispatcher(14, LogOutDialogAction(this)))
        binding.updateText.setOnClickListener(ClickDispatcher(14, UpdateClickAction(this)))
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
