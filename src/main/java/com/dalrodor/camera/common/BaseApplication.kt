/*
 * Sets up process-wide state at startup: it publishes the application to AppContextHolder,
 * initializes MMKV, registers both skin themes and restores the saved skin, then configures Umeng
 * analytics and sharing on a background coroutine. Skin setup runs synchronously, so anything
 * reading AppConfigReader's skin after onCreate sees the restored value.
 */
package com.dalrodor.camera.common

import android.content.res.Configuration
import channel.ChannelUtil
import com.dalrodor.camera.R
import com.example.base.MvvmApplication
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import config.AppConfigReader
import app.storage.MmkvStore
import utils.AppContextHolder

class BaseApplication : MvvmApplication() {

    /**
     * AppContextHolder.app is assigned first because the FlashEntity, RatioEntity and TimerEntity
     * factories throw while it is null.
     */
    override fun onCreate() {
        super.onCreate()
        // 注入Context
        AppContextHolder.app = this

        // MMKV is initialized here, ahead of the stored skin read below.
        MMKV.initialize(this)

        // 皮肤编号：1 为默认主题，2 为 skin1 主题
        val appConfig = AppConfigReader.getInstance(this)
        appConfig.apply {
            setThemeRes(1, R.style.Theme_DevconCamera)
            setThemeRes(2, R.style.Theme_DevconCamera_skin1)
        }

        val isNightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)==Configuration.UI_MODE_NIGHT_YES
        // 恢复本地存储的皮肤，未设置（0）时使用默认皮肤
        val storedSkin = MmkvStore.kv?.decodeInt("app_skin_index")!!
        // A stored 0 means no skin was saved and maps to 1; for example, stored 2 stays 2.
        val skin = if (storedSkin != 0) storedSkin else 1
        if(!isNightMode && skin == 2){
            appConfig.apply {
                setSkin(2)
            }
        }else{
            appConfig.apply {
                setSkin(skin)
            }
        }

        // 异步初始化友盟统计及第三方平台配置
        GlobalScope.launch {
            val application = this@BaseApplication

            // 预初始化 Umeng SDK
            UMConfigure.preInit(
                application,
                "YOUR_UMENG_APP_KEY",
                ChannelUtil.channel()
            )

            // 已同意隐私协议，正式初始化
            if (MmkvStore.getBoolean("isAgree") == true) {
                // Full initialization happens only once the stored isAgree flag is true, while
                // preInit above runs on every start.
                UMConfigure.init(
                    application,
                    "YOUR_UMENG_APP_KEY",
                    ChannelUtil.channel(),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    "" // Push secret
                )

                // 启用页面收集
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            }

            // 开启日志打印
            UMConfigure.setLogEnabled(true)

            // 第三方平台配置
            PlatformConfig.setFileProvider("com.dalrodor.mswmkca.fileprovider")
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")

            // 启用统计功能
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setProcessEvent(true)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
