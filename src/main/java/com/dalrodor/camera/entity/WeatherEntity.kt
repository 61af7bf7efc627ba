/*
 * Holds a city's weather report; every field, temperature and humidity included, is a string.
 */
package com.dalrodor.camera.entity

class WeatherEntity {

    var province = ""
    var city = ""
    var update_time = ""
    var weather = ""
    var wind_direction = ""
    var wind_power = ""
    var humidity = ""
    var temperature = ""
    var weather_code = ""
}
