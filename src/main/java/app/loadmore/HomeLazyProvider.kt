/*
 * Creates each lazily held value of HomeFragment when its delegate is first read, choosing by
 * kind. The caller casts the result back.
 */
package app.loadmore

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory
import app.callbacks.ChannelIdFactory
import net.lorrefen.freenovel.app.home.HomeViewModel2

// Supplies the lazily created values of HomeFragment, selected by kind.
class HomeLazyProvider(
    private val fragment: HomeFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return HomeDeferredTask(fragment)
            }
            1 -> {
                // Missing arguments or a missing key give an empty id instead of null.
                val id = fragment.arguments?.getString("channel_id") ?: ""
                return id
            }
            2 -> {
                val title = fragment.arguments?.getString("channel_name") ?: ""
                // The "channel_" prefix is added even when the name is missing.
                return "channel_$title"
            }
            3 -> {
                // The channel id passed to the factory reads the fragment's own lazy channelId,
                // that is kind 1.
                val channelFactory = ChannelIdFactory(fragment.channelId, 3)
                return ViewModelProvider(
                    fragment.viewModelStore,
                    channelFactory,
                    fragment.defaultViewModelCreationExtras,
                ).get(ChannelViewModel::class.java)
            }
            else -> {
                // Every kind other than 0 to 3 returns HomeViewModel2.
                val homeFactory = ViewModelFactory(18)
                return ViewModelProvider(
                    fragment.viewModelStore,
                    homeFactory,
                    fragment.defaultViewModelCreationExtras,
                ).get(HomeViewModel2::class.java)
            }
        }
    }
}
