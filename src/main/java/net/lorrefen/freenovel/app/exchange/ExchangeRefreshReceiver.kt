/*
 * Handles a broadcast for the exchange fragment in one of two ways, chosen by type at
 * construction.
 */
package net.lorrefen.freenovel.app.exchange

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import group.mix.ad.manager.MixAdManager

class ExchangeRefreshReceiver(
    val fragment: ExchangeFragment,
    val type: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (type) {
            // Type 0 reloads the list, refreshes the user, scrolls back to the top and refreshes
            // ads.
            0 -> {
                fragment.viewModel.reload()
                fragment.viewModel.refreshUser()
                fragment.binding.exchangeList.scrollToPosition(0)

                MixAdManager.getInstance().refresh()
            }

            else -> {
                // Other types only mark the list for a later refresh on the fragment, while the
                // user is refreshed now.
                fragment.pendingRefresh = true
                fragment.viewModel.refreshUser()
            }
        }
    }
}
