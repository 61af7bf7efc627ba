/*
 * Looks up the device's location once with the AMap location client and publishes results through
 * LiveData that MainFragment observes. requestLocation posts to errorLiveData when offline;
 * otherwise it records privacy consent, configures a single battery-saving fix and starts the
 * client with a MainLocationListener.
 */
package com.dalrodor.camera.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.efs.sdk.base.core.util.NetworkUtil
import com.example.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel() {
    /**
     * All three carry Any: weather receives the WeatherEntity, location the AMapLocation (its
     * address and city), and the error value is never read.
     */
    val weatherLiveData = MutableLiveData<Any>()
    val locationLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()

    fun requestLocation(context: Context) {
        if (!NetworkUtil.isConnected(context)) {
            // postValue can be called from any thread.
            errorLiveData.postValue(Any())
            return
        }
        // Privacy display and agreement are recorded before the client is built, as the AMap SDK
        // requires.
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
        try {
            val locationClient = AMapLocationClient(context)
            val locationOption = AMapLocationClientOption()
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
            locationOption.setOnceLocation(true)
            locationOption.setOnceLocationLatest(true)
            locationClient.setLocationOption(locationOption)

            // The listener is given the client as well as the view model.
            locationClient.setLocationListener(MainLocationListener(this, locationClient))
            locationClient.startLocation()
        } catch (exception: Exception) {
            // Failures while building or starting the client are only printed: nothing is posted,
            // so the fragment keeps whatever weather text it has set.
            exception.printStackTrace()
        }
    }
}
