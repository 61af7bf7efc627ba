// Stand-in for Umeng Share (hands on to the WeChat stand-in): a web page to share.
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String? = null
    var description: String? = null
    var thumb: UMImage? = null
        private set

    fun setThumb(image: UMImage) {
        thumb = image
    }
}
