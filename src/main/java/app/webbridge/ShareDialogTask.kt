package app.webbridge

import androidx.core.os.bundleOf
import kotlin.Pair
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import share.ShareDialogFragment

/**
 * The page script's share request (WebAppBridge.startShare): shows the share dialog over the web
 * screen. Moved as it was from MultiActionTask's kind 0.
 */
class ShareDialogTask(
    val target: Any?,
    val title: String?,
    val payload: Any?,
    val data: Any?,
    val extra: Any?,
) : Runnable {
    override fun run() {
        val callback = (target as WebAppBridge).callback!!
        val dialog = ShareDialogFragment()
        dialog.arguments = bundleOf(
            Pair("title", title),
            Pair("des", payload as String?),
            Pair("img_url", data as String?),
            Pair("link", extra as String?),
        )
        dialog.show((callback.fragment as ExternalWebFragment).childFragmentManager, "ShareDialogFragment")
    }
}
