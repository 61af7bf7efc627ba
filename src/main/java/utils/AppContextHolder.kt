/*
 * Keeps one process-wide Application in app; application casts it to MvvmApplication and throws
 * when it is unset or of another type, while context returns it as is, possibly null.
 */
package utils

import android.app.Application
import android.content.Context
import com.example.base.MvvmApplication

/**
 * The one holder of the application, set at start-up (MvvmApplication and BaseApplication).
 */
object AppContextHolder {
    var app: Application? = null

    val application: MvvmApplication
        get() = app as? MvvmApplication ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")

    val context: Context?
        get() = app
}
