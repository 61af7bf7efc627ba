/*
 * Wraps the default MMKV instance as a key-value store: put dispatches on the runtime type of the
 * value, and the getters read strings and booleans back by key.
 */
package app.storage

import com.tencent.mmkv.MMKV

object MmkvStore {
    val kv: MMKV? = MMKV.defaultMMKV()
    /**
     * Values of unlisted types, and null, are ignored; if kv is null, the !! throws
     * NullPointerException.
     */
    fun put(any: Any?, key: String) {
        when (any) {
            is String -> {
                kv?.encode(key, any)!!
            }
            is Float -> {
                kv?.encode(key, any)!!
            }
            is Boolean -> {
                kv?.encode(key, any)!!
            }
            is Int -> {
                kv?.encode(key, any)!!
            }
            is Long -> {
                kv?.encode(key, any)!!
            }
            is Double -> {
                kv?.encode(key, any)!!
            }
            is ByteArray -> {
                kv?.encode(key, any)!!
            }
        }
    }



    fun getString(key: String): String? {
        return kv?.decodeString(key)
    }

    fun getBoolean(key: String): Boolean? {
        return kv?.decodeBool(key)
    }

}
