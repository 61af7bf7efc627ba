/*
 * Holds the one-shot events a screen observes and wraps viewModelScope.launch. Every event is sent
 * with postValue, so any thread can send it. The launched job is cancelled when the scope is
 * cleared.
 */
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
 * coroutine launcher that the view models call.
 */
open class BaseViewModel : ViewModel() {
    val errorEvent = SingleLiveEvent<Throwable>()
    val loadingEvent = SingleLiveEvent<DialogPayload>()
    val finishEvent = SingleLiveEvent<ViewModel>()

    /**
     * showLoading and hideLoading differ only in the DialogPayload flag.
     */
    fun showLoading() = loadingEvent.postValue(DialogPayload(true))

    fun hideLoading() = loadingEvent.postValue(DialogPayload(false))

    /**
     * The event value is the view model itself.
     */
    fun finish() = finishEvent.postValue(this)

    /**
     * Runs [api] in the view model's scope; a failure goes to [apiError], by default the error
     * event, and the loading dialog is closed.
     */
    fun launch(
        api: suspend CoroutineScope.() -> Unit,
        apiError: suspend CoroutineScope.(Throwable) -> Unit = { hideLoading(); errorEvent.postValue(it) }
    ): Job = viewModelScope.launch {
        try {
            api()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled when the scope is
            // cleared, and it is not reported as an error.
            throw e
        } catch (e: Throwable) {
            apiError(e)
        }
    }
}
