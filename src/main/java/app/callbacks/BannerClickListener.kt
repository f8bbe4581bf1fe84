package app.callbacks

import app.feed.FeedFragment
import net.lorrefen.freenovel.BaseFragment

/**
 * Forwards banner tracking events to the owner's homeViewModel; variant 0 requires a
 * ChannelFragment owner, any other value a FeedFragment, or the cast throws ClassCastException.
 */
class BannerClickListener(
    private val owner: BaseFragment,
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
                val fragment = owner as FeedFragment
                fragment.homeViewModel.trackBanner(bannerType, bannerId, bannerPosition, clicked, eventId, groupId)
            }
        }
    }
}
