/*
 * Applies a skin index to the live AppConfigReader first, then persists it through MmkvStore,
 * value before key, so the running app and the next start agree.
 */
package theme

import app.storage.MmkvStore
import config.AppConfigReader
import utils.AppContextHolder

/** Switches the skin and keeps the choice for the next start (the "app_skin_index" flag). */
object ThemeModeSetter {
    fun setMode(index: Int) {
        AppConfigReader.getInstance(AppContextHolder.application).setMode(index)
        MmkvStore.put(index, "app_skin_index")
    }
}
