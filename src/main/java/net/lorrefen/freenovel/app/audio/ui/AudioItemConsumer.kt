/*
 * Applies a value from AudioDialogFragment to its views, chosen by type: 0 stores a Boolean as
 * playerReady, and any other type loads a ChapterAudioItem's cover and progress into the fragment.
 */
package net.lorrefen.freenovel.app.audio.ui

import com.bumptech.glide.Glide
import com.moloco.sdk.internal.publisher.v_2
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.model.ChapterAudioItem

internal class AudioItemConsumer(
        private val fragment: AudioDialogFragment,
        private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type) {
            0 -> {
                // The cast throws if type 0 receives null or a non-Boolean value.
                val value1 = value as Boolean
                fragment.playerReady = value1
                return Unit
            }
            else -> {
                // A null item still updates the views: the cover is loaded from an empty string
                // with the default_cover placeholder, and max and progress both become 0.
                val audioItem = value as ChapterAudioItem?
                fragment.bookCover?.let {
                    Glide.with(it)
                        .load(audioItem?.coverUrl ?: "")
                        .placeholder(R.drawable.default_cover)
                        .into(it)
                }
                fragment.progressView?.apply {
                    // The progress maximum is the raw duration, while progress is converted
                    // through v_2.toProgressInt, so both must end up in the same unit.
                    max = audioItem?.duration ?: 0
                    progress = if (audioItem != null) v_2.toProgressInt(audioItem.progress) else 0
                }
                return Unit
            }
        }
    }

}
