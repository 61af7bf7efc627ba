/*
 * Receives each location result for the main fragment, passes it to the camera view, then either
 * starts a weather fetch or shows a location prompt.
 */
package com.dalrodor.camera.ui.main

import com.amap.api.location.AMapLocation
import com.dalrodor.camera.R
import app.storage.LogUtil

class LocationUpdate(val fragment: MainFragment) : Function1<AMapLocation, Unit> {
  override fun invoke(it: AMapLocation) {
        fragment.run {
            LogUtil.logObject("location=aMapLocationLiveData。。。" + it.errorCode)
            cameraView.setAmapLocation(it)

            // An error code of zero marks a successful fix; otherwise the watermark shows the
            // click-to-locate text.
            if (it.errorCode == 0) {
                val model = viewModel
                model.launch(MainFetchWeatherSuspend(it.cityCode, it.city, model)::invoke, MainErrorRecoverySuspend(model)::invoke)
            } else {
                cameraView.setWeatherText(getString(R.string.click_location))
                cameraView.showWatermark()
            }
        }
  }
}
