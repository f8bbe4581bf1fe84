package core

import android.content.Context
import ads.pool.MixAdConfig

/**
 * What one ad load carries to its listener: the context, the ad's config and the payload that
 * takes the result (an AdCallbackFactory, or the banner slot for a banner shown at once). The
 * fourth argument only tells the constructors apart.
 */
class AdContext(val context: Context, val config: MixAdConfig, val payload: Any?, marker: Any? = null)
