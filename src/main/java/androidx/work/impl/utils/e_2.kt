package androidx.work.impl.utils

import android.os.Bundle
import app.webbridge.WebAppBridge
import net.lorrefen.freenovel.app.web.ExternalWebFragment

/**
 * The app's merged Runnable under this name (not WorkManager's API): the page script's data for the
 * web screen's menu, handed to the view model the MenuDialog reads. [kind] 3: the page's metas (its
 * "title" is the menu title); 4: the menu entries.
 */
class e_2(@JvmField val kind: Int, @JvmField val bridge: WebAppBridge, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        val viewModel = (bridge.callback!!.fragment as ExternalWebFragment).viewModel
        when (kind) {
            3 -> viewModel.errorState.i((payload as Bundle).getString("title"))
            4 -> viewModel.loadingState.i(payload)
            else -> throw IllegalStateException("e_2 kind $kind")
        }
    }
}
