package androidx.media3.exoplayer

import androidx.media3.common.MediaMetadata

/**
 * media3's short name (as the merged code uses it) for the player a media-metadata event reads:
 * [a] is the player, [Player.J] its current media metadata.
 */
open class a0_2(@JvmField val a: Player) {
    class Player(@JvmField var J: MediaMetadata)
}
