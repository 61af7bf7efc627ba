// Stand-in for the Alipay SDK's preference helper: SharedPreferences, in the named file or the default one.
package common

import android.content.Context

object PrefUtils {
    private fun prefs(context: Context, name: String?) =
        if (name == null) context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE) else context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(context: Context, name: String?, key: String, defaultValue: String?): String? = prefs(context, name).getString(key, defaultValue)

    fun putString(context: Context, name: String?, key: String, value: String?) {
        prefs(context, name).edit().putString(key, value).apply()
    }
}
