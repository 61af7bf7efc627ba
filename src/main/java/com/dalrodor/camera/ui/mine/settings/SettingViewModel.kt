/*
 * Holds the two events the fragment observes; only an emission matters, not its value.
 */
package com.dalrodor.camera.ui.mine.settings

import androidx.lifecycle.MutableLiveData
import com.example.base.viewmodel.BaseViewModel

class SettingViewModel : BaseViewModel() {
    val destroyUserLiveData = MutableLiveData<Any>()
    val logoutLiveData = MutableLiveData<Any>()
}
