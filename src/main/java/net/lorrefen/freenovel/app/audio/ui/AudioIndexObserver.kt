/*
 * Observes the chapter index screen's data by kind. kind 0 receives the chapter list resource,
 * kind 1 receives the playing media metadata, and any other kind triggers a cached voices refresh.
 * Each kind casts its argument, so it must be registered on the matching source.
 */
package net.lorrefen.freenovel.app.audio.ui

import android.support.v4.media.MediaMetadataCompat
import app.binding.ChapterIndexBinding
import app.model.Chapter
import app.player.VoicePlayerViewModel
import net.lorrefen.freenovel.R
import resource.ApiError
import resource.LoadEmpty
import resource.LoadSuccess
import resource.Resource

class AudioIndexObserver(val fragment: AudioIndexFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val resource = p1 as Resource<MutableList<Chapter>>
                with(fragment) {
                    with(binding as ChapterIndexBinding) {
                        // The refresh spinner stops for every outcome, errors included.
                        indexListRefresh.isRefreshing = false
                        when (val state = resource.state) {
                            LoadSuccess -> {
                                statusHelper?.showContent()
                                // On success the list fills the adapter and its size fills the
                                // total label. For example, 120 chapters gives the format argument
                                // "120".
                                val data = resource.data!!
                                adapter.setItems(data)
                                chaptersTotalDes.text = String.format(
                                    getString(R.string.reader_catalog_chapters_total_des),
                                    data.size.toString()
                                )
                            }
                            LoadEmpty -> statusHelper?.showEmpty()
                            is ApiError -> com.bumptech.glide.c_2.showToast(requireContext(), state.message)
                            else -> {}
                        }
                    }
                }
            }
            1 -> {
                val metadata = p1 as MediaMetadataCompat
                // A blank or missing id leaves the previous highlight unchanged.
                metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { mediaId ->
                        fragment.adapter.run {
                            // The media id is parsed as the playing chapter id, and every row is
                            // redrawn so the highlight moves.
                            playingId = mediaId.toInt()
                            notifyDataSetChanged()
                        }
                    }
            }
            else -> (fragment.viewModel as VoicePlayerViewModel).updateCachedVoices()
        }
    }
}
