package ads2

import android.view.ViewGroup
import ads.pool.MixAdConfig

/**
 * The slot of a banner shown at once: the ad's config, the page it is loaded for and the
 * container it goes into (null shows nothing).
 */
class BannerSlot(val config: MixAdConfig, val page: String, val container: ViewGroup?)
