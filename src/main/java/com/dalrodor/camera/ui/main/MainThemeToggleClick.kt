/*
 * Click handler that toggles the theme by reading the stored style from app config. Any value
 * other than 1, such as 2 or an unexpected number, switches to mode 1.
 */
package com.dalrodor.camera.ui.main

import android.view.View
import config.AppConfigReader
import theme.ThemeModeSetter
import utils.AppContextHolder

/**
 * 主题切换按钮：当前模式为 1 时切到 2，否则切到 1
 */
internal object MainThemeToggleClick : (View) -> Unit {
    override fun invoke(view: View) {
        // Throws if the application context has not been initialised before the click.
        val app = AppContextHolder.application
            ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
        val mode = AppConfigReader.read(app).style
        if (mode == 1) {
            ThemeModeSetter.setMode(2)
        } else {
            ThemeModeSetter.setMode(1)
        }
    }
}
