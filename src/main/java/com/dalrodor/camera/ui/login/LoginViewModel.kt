/*
 * Holds three untyped LiveData streams that LoginFragment observes and casts, plus an optional Rx
 * subscription that is disposed when the ViewModel is cleared.
 */
package com.dalrodor.camera.ui.login

import androidx.lifecycle.MutableLiveData
import com.example.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.disposables.Disposable

class LoginViewModel : BaseViewModel() {

    val sendCodeState = MutableLiveData<Any>()

    val loginState = MutableLiveData<Any>()

    val wxLoginState = MutableLiveData<Any>()
    var disposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
