/*
 * Caches a chapter's audio timeline as JSON, keyed by book, chapter and audio type, after
 * rejecting replies without time points.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterAudioInfoModel
import com.elritix.data.network.model.ChapterAudioInfoModelJsonAdapter
import com.elritix.domain.exception.ResolvedErrorException
import kotlin.Unit

class BookAudioDataRepositoryGetChapterAudioInfo11(private val repository: BookAudioDataRepository, private val bookId: Int, private val chapterId: Int, private val audioType: Int) : (ChapterAudioInfoModel) -> Unit {
    override fun invoke(model: ChapterAudioInfoModel) {
        // Empty timePoints throws with code -2 before caching, leaving any earlier cached timeline
        // in place.
        if (model.audioInfo.timePoints.isEmpty()) {
            throw ResolvedErrorException(-2, "The timePoints is empty")
        }
        // Book 5, chapter 12, type 1 gives chapter_audio_timeline:5:12:1.
        val key = "chapter_audio_timeline:$bookId:$chapterId:$audioType"
        val json = ChapterAudioInfoModelJsonAdapter(repository.userSession.cacheHelper.cacheProvider.provideMoshi()).toJson(model)
        repository.userSession.cacheHelper.saveString(key, json)
    }
}
