/*
 * Caches a loaded ChapterAudioInfo under key and plays it, mapped through AudioMapper for the
 * controller's audioType. Both action branches do the same thing.
 */
package app.player

import app.model.ChapterAudioInfo
import mapper.AudioMapper

class PlaylistStoreAction(
    val playlistItem: AudioPlayController,
    val key: String,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        val audioInfo = p0 as ChapterAudioInfo
        when (action) {
            0 -> {
                playlistItem.audioInfoCache.put(key, audioInfo)
                playlistItem.playAudio(AudioMapper.toPlayable(audioInfo, playlistItem.audioType))
            }
            else -> {
                playlistItem.audioInfoCache.put(key, audioInfo)
                playlistItem.playAudio(AudioMapper.toPlayable(audioInfo, playlistItem.audioType))
            }
        }
    }
}
