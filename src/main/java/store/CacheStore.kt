package store

import com.elritix.data.cache.CacheClient
import com.tencent.mmkv.MMKV

/**
 * The app's key-value cache over MMKV's default store (which cache sets up): strings, longs and
 * flags under the keys the repositories build. The long accessors take the value before the key,
 * as MMKV's short names do.
 */
class CacheStore(@JvmField val cache: CacheClient) {
    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun getString(key: String, defaultValue: String): String = kv.decodeString(key) ?: defaultValue

    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    fun getLong(defaultValue: Long, key: String): Long = kv.e(defaultValue, key)

    fun putLong(value: Long, key: String) {
        kv.j(value, key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }
}
