package ralsavio

import group.mix.ad.domain.AdState

/**
 * The display state of the ad shown for a page, e.g. DISMISS for ("openscreen", "appopen").
 */
data class AdStateEvent(val page: String, val adType: String, val state: AdState)
