// Stand-in for Tencent's MMKV key-value store (native, so it can't load on the JVM): keeps the values in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * Values keep their SharedPreferences type here, so decoding a key as another type throws
 * ClassCastException, while MMKV stores no type and returns a value anyway.
 */
class MMKV private constructor() {
    private val prefs: SharedPreferences
        get() = store ?: throw IllegalStateException("You should Call MMKV.initialize() first.")


    fun encode(key: String, value: String): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    /** Kept as the value's bits. */
    fun encode(key: String, value: Double): Boolean =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).commit()

    /** Kept as Base64. */
    fun encode(key: String, value: ByteArray): Boolean =
        prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit()

    /** Null when missing. */
    fun decodeString(key: String): String? = prefs.getString(key, null)

    /** False when missing. */
    fun decodeBool(key: String): Boolean = prefs.getBoolean(key, false)

    /** 0 when missing. */
    fun decodeInt(key: String): Int = prefs.getInt(key, 0)

    fun removeValueForKey(key: String) {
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

        @JvmStatic
        fun defaultMMKV(): MMKV {
            if (store == null) throw IllegalStateException("You should Call MMKV.initialize() first.")
            return instance
        }
    }
}
