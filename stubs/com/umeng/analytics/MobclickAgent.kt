// Stand-in for Umeng's analytics SDK: records the calls and does nothing else.
package com.umeng.analytics

import com.umeng.commonsdk.UMConfigure

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL }

    @JvmStatic
    fun setPageCollectionMode(mode: PageMode) {
        UMConfigure.calls.add("setPageCollectionMode($mode)")
    }
}
