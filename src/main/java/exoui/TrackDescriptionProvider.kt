package exoui

import com.google.android.exoplayer2.Format

/** Describes a media track (its language, roles, resolution or channels, bitrate) for the track chooser. */
interface TrackDescriptionProvider {
    fun buildTrackDescription(format: Format): String
}
