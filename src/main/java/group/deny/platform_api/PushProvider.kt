/*
 * Keeps named push channels and hands each channel's token to a caller. registerGoogle replaces
 * any earlier channel under its key. requestPushToken launches one main-dispatcher coroutine that
 * calls block once per channel.
 */
package group.deny.platform_api

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushProvider {
    private val providers = mutableMapOf<String, PushChannel>()
    fun registerGoogle(provider: PushChannel) {
        providers["Google"] = provider;
    }

    @JvmStatic
    fun requestPushToken(context: Context, block: (type: String, token: String) -> Unit) {
        CoroutineScope(Dispatchers.Main.immediate)
            .launch {
                providers.forEach {
                    // Tokens are fetched one after another, so a slow getToken delays the channels
                    // after it.
                    block(it.key, it.value.getToken())
                }
            }
    }

    interface PushChannel {
        suspend fun getToken(): String
        fun subscribe(context: Context, vararg tags: String)
        fun unsubscribe(context: Context, tags: List<String>)
        fun setEnabled(context: Context, enable: Boolean)

    }
}
