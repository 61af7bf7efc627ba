// Stand-in for the OAID SDK: the device's advertising id, made once and kept in SharedPreferences, and the Android id from Settings.Secure.
package deviceid

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import oaid.OaidCallback
import java.util.UUID

object DeviceIds {
    var oaid: String? = null

    /** The id the provider last gave; null until one was requested. */
    val oaid2Source = MutableStateFlow<String?>(null)

    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

object OaidHelper {
    /** Hands the advertising id to [callback], making and storing it on first use. */
    fun requestOaid(context: Context, callback: OaidCallback) {
        val prefs = context.getSharedPreferences("oaid", Context.MODE_PRIVATE)
        val id = prefs.getString("oaid", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("oaid", it).apply() }
        DeviceIds.oaid2Source.value = id
        callback.onOaidLoaded(id)
    }
}
