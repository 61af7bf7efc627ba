// Stand-in for Umeng Share (hands on to the WeChat stand-in): the platforms.
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN }
