package app.callbacks

import app.loadmore.HomeFragment
import net.lorrefen.freenovel.BaseFragment

/**
 * Forwards banner tracking events to the owner's homeViewModel; variant 0 requires a
 * ChannelFragment owner, any other value the channel page app.loadmore.HomeFragment, or the cast throws ClassCastException.
 */
class BannerClickListener(
    private val owner: BaseFragment<*>,
    private val variant: Int
) : (String, String, String, Boolean, String, String) -> Unit {
    override fun invoke(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        clicked: Boolean,
        eventId: String,
        groupId: String
    ) {
        when (variant) {
            0 -> {
                val fragment = owner as ChannelFragment
                fragment.homeViewModel.trackBanner(bannerType, bannerId, bannerPosition, clicked, eventId, groupId)
            }

            else -> {
                val fragment = owner as HomeFragment
                fragment.recommendViewModel.trackBanner(bannerType, bannerId, bannerPosition, clicked, eventId, groupId)
            }
        }
    }
}
