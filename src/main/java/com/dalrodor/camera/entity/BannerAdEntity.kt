/*
 * Holds a banner ad view together with its width and height.
 */
package com.dalrodor.camera.entity

import android.view.View

class BannerAdEntity {
    var view: View? = null
    var width = 0
    var height = 0
}
