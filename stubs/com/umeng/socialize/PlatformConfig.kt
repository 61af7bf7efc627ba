// Stand-in for Umeng Share's platform set-up: keeps the WeChat app id and the FileProvider authority.
package com.umeng.socialize

object PlatformConfig {
    var provider: String? = null
        private set
    var weixinAppId: String? = null
        private set

    @JvmStatic
    fun setFileProvider(authority: String) {
        provider = authority
    }

    @JvmStatic
    fun setWeixin(appId: String, appSecret: String) {
        // appSecret is dropped here, while Umeng keeps it.
        weixinAppId = appId
    }
}
