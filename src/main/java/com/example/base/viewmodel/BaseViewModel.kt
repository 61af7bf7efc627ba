package com.example.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.base.livedata.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.DialogPayload
import kotlin.coroutines.cancellation.CancellationException

/**
 * The events that BaseFragment observes (error toast, loading dialog, finishing the screen) and the
 * one coroutine launcher that the view models call under several names.
 */
open class BaseViewModel : ViewModel() {
    val errorEvent = SingleLiveEvent<Throwable>()
    val loadingEvent = SingleLiveEvent<DialogPayload>()
    val finishEvent = SingleLiveEvent<ViewModel>()

    fun showLoading() = loadingEvent.postValue(DialogPayload(true))

    fun dismissLoading() = loadingEvent.postValue(DialogPayload(false))

    fun hideLoading() = dismissLoading()

    fun onRequestStarted() = showLoading()

    fun onRequestFinished() = dismissLoading()

    fun refreshState() = dismissLoading()

    fun finish() = finishEvent.postValue(this)

    /**
     * Runs [api] in the view model's scope; a failure goes to [apiError], by default the error
     * event, and the loading dialog is closed.
     */
    fun launch(
        api: suspend CoroutineScope.() -> Unit,
        apiError: suspend CoroutineScope.(Throwable) -> Unit = { dismissLoading(); errorEvent.postValue(it) }
    ): Job = viewModelScope.launch {
        try {
            api()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            apiError(e)
        }
    }

    fun request(api: suspend CoroutineScope.() -> Unit, apiError: suspend CoroutineScope.(Throwable) -> Unit) =
        launch(api, apiError)

    fun launchSafely(api: suspend CoroutineScope.() -> Unit, apiError: suspend CoroutineScope.(Throwable) -> Unit) =
        launch(api, apiError)

    fun launchRequest(api: suspend CoroutineScope.() -> Unit, apiError: suspend CoroutineScope.(Throwable) -> Unit) =
        launch(api, apiError)
}
