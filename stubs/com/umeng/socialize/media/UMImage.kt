// Stand-in for Umeng Share (hands on to the WeChat stand-in): an image resource to share.
package com.umeng.socialize.media

import android.content.Context

class UMImage(val context: Context, val resId: Int)
