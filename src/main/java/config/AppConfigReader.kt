/*
 * Holds QMUI's default skin manager in a singleton built on first use. Every skin getter reads the
 * manager's current skin. setSkin changes the skin, then dispatches the new index to the content
 * view of each registered activity that is still alive. Activities are held by weak references so
 * the list does not keep them.
 */
package config

import android.app.Activity
import android.content.Context
import android.view.View
import com.qmuiteam.qmui.skin.QMUISkinManager
import java.lang.ref.WeakReference

/**
 * The app's skin: index 1 is the default theme and 2 the second one. The screens read the current
 * index under several names (skin, style, appStyle, variant); QMUI's skin manager does the work.
 */
class AppConfigReader private constructor(context: Context) {
    private val manager = QMUISkinManager.defaultInstance(context)

    /** The activities that show the skin, registered by BaseActivity while they are visible. */
    val activityRefs = mutableListOf<WeakReference<Activity?>>()

    val config: Int
        get() = manager.currentSkin
    val skin: Int
        get() = config
    val style: Int
        get() = config
    val appStyle: Int
        get() = config
    val variant: Int
        get() = config

    fun setThemeRes(index: Int, styleRes: Int) = manager.addSkin(index, styleRes)

    fun setSkin(index: Int) {
        manager.changeSkin(index)
        // References already cleared are skipped here, not removed.
        activityRefs.forEach { it.get()?.let { activity -> applyConfig(index, activity.findViewById(android.R.id.content)) } }
    }

    fun setMode(index: Int) = setSkin(index)

    /**
     * Compares by identity, so only the same activity instance counts.
     */
    fun isRegistered(activity: Activity) = activityRefs.any { it.get() === activity }

    fun applyConfig(config: Int, view: View?) {
        // A null view is skipped and nothing is dispatched.
        if (view != null) manager.dispatch(view, config)
    }

    fun unregister(activity: Activity) {
        // Also drops references whose activity has already been collected.
        activityRefs.removeAll { it.get() == null || it.get() === activity }
    }

    companion object {
        private var instance: AppConfigReader? = null

        @JvmStatic
        fun getInstance(context: Context): AppConfigReader =
            instance ?: AppConfigReader(context.applicationContext).also { instance = it }

        @JvmStatic
        fun read(context: Context): AppConfigReader = getInstance(context)
    }
}
