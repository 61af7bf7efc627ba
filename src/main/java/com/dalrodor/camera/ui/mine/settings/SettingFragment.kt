package com.dalrodor.camera.ui.mine.settings

import app.storage.MmkvStore
import app.util2.ChannelProvider
import ext.hide
import ext.show
import com.dalrodor.camera.databinding.FragmentSettingsBinding
import com.dalrodor.camera.ui.dialog.ClickDispatcher
import com.example.base.ui.BaseFragment

class SettingFragment : BaseFragment<FragmentSettingsBinding, SettingViewModel>() {

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Both observers ignore the posted value and pick a branch by id: 0 runs after destroyUser
        // succeeds, 1 after logout succeeds.
        vm.dataLiveData.observe(this, SettingEventObserver(this, INITIAL_INDEX))
        vm.unsubscribeLiveData.observe(this, SettingEventObserver(this, 1))
    }

    override fun initData() {
        // Only a stored role of exactly "1" shows the logout button. Any other value hides it.
        if (MmkvStore.getString("x-role") == "1") {
            binding.nextBtn.show()
        } else {
            binding.nextBtn.hide()
        }
        binding.versionNameText.text = "1.0.0"
        binding.channelText.text = "当前渠道：" + ChannelProvider.getChannel()
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // Each action keeps this fragment so it can reach its context, child manager and view
        // model.
        binding.tvAuthority.setOnClickListener(ClickDispatcher(14, AuthorityClickAction(this)))
        binding.tvAbout.setOnClickListener(ClickDispatcher(14, AboutClickAction(this)))
        binding.tvUnsubscribe.setOnClickListener(ClickDispatcher(14, UnsubscribeDialogAction(this)))
        binding.nextBtn.setOnClickListener(ClickDispatcher(14, LogOutDialogAction(this)))
        binding.tvUpdate.setOnClickListener(ClickDispatcher(14, UpdateClickAction(this)))
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
