// Stand-in for Umeng's common SDK (analytics set-up): records the calls and does nothing else.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    /** Each call, by name, with its arguments. */
    @JvmStatic
    val calls = mutableListOf<String>()

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {
        calls.add("preInit($appKey,$channel)")
    }

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {
        calls.add("init($appKey,$channel,$deviceType)")
    }

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        calls.add("setLogEnabled($enabled)")
    }

    @JvmStatic
    fun setProcessEvent(enabled: Boolean) {
        calls.add("setProcessEvent($enabled)")
    }
}
