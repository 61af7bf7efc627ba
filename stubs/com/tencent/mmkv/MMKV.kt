// Stand-in for Tencent's MMKV key-value store (native, and called here by its obfuscated member names): keeps the values in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class MMKV private constructor() {
    private val prefs: SharedPreferences
        get() = store ?: throw IllegalStateException("You should Call MMKV.initialize() first.")


    /** encode(key, String) */
    fun i(key: String, value: String): Boolean = prefs.edit().putString(key, value).commit()

    /** encode(key, Float) */
    fun h(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    /** encode(key, Boolean) */
    fun j(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    /** encode(Int) with the value first, as the callers write it */
    fun e(value: Int, key: String): Boolean = prefs.edit().putInt(key, value).commit()

    /** encode(Long) with the value first, as the callers write it */
    fun f(value: Long, key: String): Boolean = prefs.edit().putLong(key, value).commit()

    /** encode(key, Double), kept as its bits */
    fun g(key: String, value: Double): Boolean =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).commit()

    /** encode(key, ByteArray), kept as Base64 */
    fun k(key: String, value: ByteArray): Boolean =
        prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit()

    /** decodeString(key): null when missing */
    fun c(key: String): String? = prefs.getString(key, null)

    /** decodeBool(key): false when missing */
    fun a(key: String): Boolean = prefs.getBoolean(key, false)

    /** decodeInt(key): 0 when missing */
    fun b(key: String): Int = prefs.getInt(key, 0)

    /** removeValueForKey(key) */
    fun o(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        private var store: SharedPreferences? = null
        private val instance = MMKV()

        /** Points the store at this application's preferences. */
        @JvmStatic
        fun initialize(context: Context): String {
            store = context.applicationContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
            return context.filesDir.absolutePath + "/mmkv"
        }

        /** defaultMMKV() */
        @JvmStatic
        fun d(): MMKV {
            if (store == null) throw IllegalStateException("You should Call MMKV.initialize() first.")
            return instance
        }
    }
}
