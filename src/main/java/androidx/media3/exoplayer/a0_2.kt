package androidx.media3.exoplayer

import androidx.media3.common.MediaMetadata

/**
 * media3's short name (as the merged code uses it) for the player a media-metadata event reads:
 * [player], and its current media metadata [Player.mediaMetadata].
 */
open class a0_2(@JvmField val player: Player) {
    class Player(@JvmField var mediaMetadata: MediaMetadata)
}
