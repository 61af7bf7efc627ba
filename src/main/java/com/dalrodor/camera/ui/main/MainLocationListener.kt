/*
 * Location callback that forwards each AMap result to locationLiveData. It then stops and destroys
 * the client, so the client is not reused after its first callback.
 */
package com.dalrodor.camera.ui.main

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener

/**
 * 定位回调监听器
 */
internal class MainLocationListener(
    private val viewModel: MainViewModel,
    private val locationClient: AMapLocationClient,
) : AMapLocationListener {

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // The location may be null; it is posted as is, so observers must handle null.
        viewModel.locationLiveData.postValue(amapLocation)
        locationClient.stopLocation()
        locationClient.onDestroy()
    }
}
