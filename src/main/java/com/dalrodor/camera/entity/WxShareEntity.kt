/*
 * Holds the title, text, link and image for one share, all vals.
 */
package com.dalrodor.camera.entity

class WxShareEntity {

    val title = ""
    val content = ""
    val link = ""
    val image = ""
}
