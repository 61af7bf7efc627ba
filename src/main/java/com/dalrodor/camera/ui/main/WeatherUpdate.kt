/*
 * Shows each weather update on the camera view as temperature and condition text, then displays
 * the watermark.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.entity.WeatherEntity

class WeatherUpdate(val fragment: MainFragment) : Function1<WeatherEntity?, Unit> {
  override fun invoke(it: WeatherEntity?) {
        fragment.run {
            cameraView.setWeatherText("${it?.temperature}° ${it?.weather}")
            cameraView.setWeather(it!!)
            cameraView.showWatermark()
        }
  }
}
