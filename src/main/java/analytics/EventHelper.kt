package analytics

import com.google.android.exoplayer2.PlaybackException

/** Playback statistics gathered for analytics: the last error and the running decoder counter totals. */
class EventHelper {
    @JvmField
    var playbackException: PlaybackException? = null

    @JvmField
    var counterTotal: Int = 0

    @JvmField
    var otherCounterTotal: Int = 0
}
