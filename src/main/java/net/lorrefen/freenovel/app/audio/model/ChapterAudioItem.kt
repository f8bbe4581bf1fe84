package net.lorrefen.freenovel.app.audio.model

import android.os.Parcel
import android.os.Parcelable
import app.audio2.ChapterAudioItemCreator

/**
 * One chapter's audio as the player queues it: title and album (chapter and book name), duration
 * in seconds, the audio's uri, the chapter id as media id, the start position in ms, the cover
 * and the audio type. It travels to ReaderAudioService in a Bundle.
 */
class ChapterAudioItem(
    val title: String,
    val album: String,
    val duration: Int,
    val uri: String,
    val mediaId: String,
    var startPosition: Int,
    val coverUrl: String,
    val audioType: Int,
) : Parcelable {
    val id: String get() = mediaId

    val artUri: String get() = coverUrl

    /** The start position in seconds, the unit of duration. */
    val progress: Long get() = startPosition / 1000L

    override fun describeContents(): Int = 0

    /** In the order ChapterAudioItemCreator reads them. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(album)
        dest.writeInt(duration)
        dest.writeString(uri)
        dest.writeString(mediaId)
        dest.writeInt(startPosition)
        dest.writeString(coverUrl)
        dest.writeInt(audioType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterAudioItem> = ChapterAudioItemCreator()
    }
}
