/*
 * Rebuilds ChapterAudioItem objects from a Parcel and makes typed arrays for them, as Android's
 * Parcelable machinery expects.
 */
package app.audio2

import android.os.Parcel
import android.os.Parcelable
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem

class ChapterAudioItemCreator : Parcelable.Creator<ChapterAudioItem> {

    /**
     * The eight values are read in the order they were written, so reordering shifts every later
     * field; null strings become empty.
     */
    override fun createFromParcel(source: Parcel): ChapterAudioItem = ChapterAudioItem(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readInt(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readInt(),
        source.readString().orEmpty(),
        source.readInt(),
    )

    override fun newArray(size: Int): Array<ChapterAudioItem?> = arrayOfNulls(size)
}
