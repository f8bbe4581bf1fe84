/*
 * Holds the values shown for the audio item now playing.
 */
package app.audio2

import android.net.Uri

data class NowPlayingMetadata(
    val id: String,
    val albumArtUri: Uri?,
    val title: String?,
    val subtitle: String?,
    val duration: Long,
    val totalDuration: Int,
)
