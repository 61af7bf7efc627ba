/*
 * Holds a banner's image, type and page, all empty strings by default.
 */
package com.dalrodor.camera.entity

class BannerEntity {
    var image = ""
    var type = ""
    var page = ""
}
