package ads2

import android.view.ViewGroup
import ads.pool.MixAdConfig

/**
 * The slot of a banner shown at once: the ad's config (a), the page it is loaded for (b) and the
 * container it goes into (c; null shows nothing).
 */
class BannerSlot(val a: MixAdConfig, val b: String, val c: ViewGroup?)
