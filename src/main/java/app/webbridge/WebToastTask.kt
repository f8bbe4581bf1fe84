/*
 * Shows a toast or follows a link for the web bridge in run(): kind 0 shows the text as a short
 * toast and skips null text, and any other kind opens the text as a link with source h5.
 */
package app.webbridge

import android.widget.Toast

import navigation.LinkNavigator

import net.lorrefen.freenovel.app.web.ExternalWebFragment

class WebToastTask(
    val host: WebAppBridge,
    val text: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        val callback = host.callback!!
        val payload = text
        if (kind == 0) {
            if (payload != null) {
                Toast.makeText((callback.fragment as ExternalWebFragment).requireContext(), payload, Toast.LENGTH_SHORT).show()
            }
        } else {
            val uri = payload!!
            val helper = LinkNavigator()
            val context = (callback.fragment as ExternalWebFragment).requireContext()
            helper.navigate(context, uri, "h5")
        }
    }

}
