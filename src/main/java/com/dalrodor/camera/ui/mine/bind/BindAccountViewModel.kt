/*
 * Holds the LiveData that the bind-account fragment observes for bind results, send-code responses
 * and countdown values, plus the countdown subscription.
 */
package com.dalrodor.camera.ui.mine.bind

import androidx.lifecycle.MutableLiveData
import com.dalrodor.camera.entity.LoginEntity
import com.dalrodor.camera.entity.SendCodeEntity
import com.example.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable

class BindAccountViewModel : BaseViewModel() {
    val wxBindData = MutableLiveData<LoginEntity>()
    val phoneBindData = MutableLiveData<LoginEntity>()
    val countDownData = MutableLiveData<Long>()
    val sendCodeData = MutableLiveData<SendCodeEntity>()
    /**
     * Each new countdown overwrites this field, so onCleared disposes only the latest one.
     */
    var disposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
