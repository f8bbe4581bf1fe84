/*
 * On a loaded ChapterAudioInfo, stores chapterId and entityType on the controller (entityType goes
 * into bookId), caches the info under key, then emits it as a LoadSuccess resource.
 */
package app.player

import app.model.ChapterAudioInfo
import resource.LoadSuccess
import resource.Resource

class PlaybackResultHandler(
    val controller: AudioPlayController,
    val chapterId: Int,
    val entityType: Int,
    val key: String
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val audioInfo = result as ChapterAudioInfo
        controller.chapterId = chapterId
        controller.bookId = entityType
        controller.audioInfoCache.put(key, audioInfo)
        controller.audioInfoState.onNext(Resource(LoadSuccess, audioInfo))
    }
}
