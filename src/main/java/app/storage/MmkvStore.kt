package app.storage

import com.tencent.mmkv.MMKV

object MmkvStore {
    val kv: MMKV? = MMKV.d()
    /**
     * Unsupported types, including null, are ignored without any error. When kv is null, every
     * supported type throws NullPointerException.
     */
    fun put(any: Any?, key: String) {
        when (any) {
            is String -> {
                kv?.i(key, any)!!
            }
            is Float -> {
                kv?.h(key, any)!!
            }
            is Boolean -> {
                kv?.j(key, any)!!
            }
            is Int -> {
                // For Int and Long the value comes before the key, unlike the other types.
                kv?.e(any, key)!!
            }
            is Long -> {
                kv?.f(any, key)!!
            }
            is Double -> {
                kv?.g(key, any)!!
            }
            is ByteArray -> {
                kv?.k(key, any)!!
            }
        }
    }



    fun getString(key: String): String? {
        // Returns null when kv is null as well as when the key is missing.
        return kv?.c(key)
    }

    fun getBoolean(key: String): Boolean? {
        return kv?.a(key)
    }

}
