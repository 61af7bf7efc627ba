/*
 * Fetches weather for the given city code and name from ApiClient. On success the data goes to
 * weatherLiveData; otherwise the response message is shown as a toast.
 */
package com.dalrodor.camera.ui.main

import com.bumptech.glide.ToastUtils
import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient

/**
 * 挂起版 getWeather：拉取天气并投递到 ViewModel
 */
internal class MainFetchWeatherSuspend(
    private val cityCode: String,
    private val cityName: String,
    private val viewModel: MainViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = ApiClient.service.getWeather(cityCode, cityName)
        if (result.status) {
            // postValue may be called from a background coroutine; observers receive the value on
            // the main thread.
            viewModel.weatherLiveData.postValue(result.data)
        } else {
            ToastUtils.showFirstPart(scope, result.message)
        }
    }
}
