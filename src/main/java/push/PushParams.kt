package push

import android.os.Bundle
import org.json.JSONArray

/**
 * A pushed message's data read as a notification (Firebase Messaging's notification keys): a key
 * "gcm.n.x" is also found as "gcm.notification.x"; localization keys end in "_loc_key" and
 * "_loc_args" (a JSON array).
 */
class PushParams(kind: Int, private val data: Bundle) {
    fun getString(key: String): String? = data.getString(key) ?: data.getString(key.replace("gcm.n.", "gcm.notification."))

    fun getLocalizationResource(key: String): String? = getString(key + "_loc_key")

    fun getLocalizationArgs(key: String): Array<Any>? = array(key + "_loc_args")?.let { a -> Array(a.length()) { a.get(it) } }

    fun getInteger(key: String): Int? = getString(key)?.toIntOrNull()

    fun getBoolean(key: String): Boolean = getString(key).let { it == "1" || it.toBoolean() }

    fun getVibrateTimings(): LongArray? = array("gcm.n.vibrate_timings")?.let { a -> LongArray(a.length()) { a.getLong(it) } }

    fun getLightSettings(): IntArray? = array("gcm.n.light_settings")?.let { a -> IntArray(a.length()) { a.optInt(it) } }

    private fun array(key: String): JSONArray? = getString(key)?.let { runCatching { JSONArray(it) }.getOrNull() }

    companion object {
        /** A message is a notification when its "gcm.n.e" (or "gcm.notification.e") is "1". */
        @JvmStatic
        fun isNotification(data: Bundle): Boolean = PushParams(0, data).getString("gcm.n.e") == "1"

        /** The key without its "gcm.n." prefix, as it is named to a user. */
        @JvmStatic
        fun userFriendlyKey(key: String): String = key.removePrefix("gcm.n.")
    }
}
