/*
 * Serves three broadcasts for ExternalWebFragment, chosen by action code. Code 0 reloads the
 * fragment's url. Code 1 answers a pending page callback for a "sku" extra. Any other code reloads
 * the WebView unless this fragment sent the broadcast itself.
 */
package net.lorrefen.freenovel.app.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.json.JSONObject

class WebReceiver(
    private val fragment: ExternalWebFragment,
    private val action: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when(action) {
            0 -> fragment.loadUrl(fragment.url)
            1 -> {
                val headers = fragment.extraHeaders
                // The sku is looked up in extraHeaders to find the page's callback id, and the
                // entry is removed after sending, so each sku is answered at most once.
                intent?.getStringExtra("sku")?.let { orderId ->
                    headers[orderId]?.let { callbackId ->
                        fragment.webDelegate.sendCallback(callbackId, JSONObject(mapOf("sku" to orderId)))
                        headers.remove(orderId)
                    }
                }
            }
            else -> {
                // A missing sender reads as 0. For example, a fragment whose hashCode is 12345
                // skips a broadcast carrying sender 12345, so its own broadcast does not reload
                // it.
                if (intent != null && intent.getIntExtra("sender", 0) != fragment.hashCode()) {
                    fragment.binding.webView.reload()
                }
            }
        }
    }
}
