/*
 * Writes a fetched chapter result into the cache store, either the audio timeline or the chapter
 * comments, chosen by type. It always returns Unit, so it can be used as a one-argument callback.
 */
package app.repository

import com.elritix.data.network.model.ChapterAudioInfoModel
import com.elritix.data.network.model.ChapterAudioInfoModelJsonAdapter
import com.elritix.data.network.model.ChapterCommentDataModel
import com.elritix.domain.exception.ResolvedErrorException
import functions.Function1

class ChapterCacheWriter(
    val owner: Any,
    val chapterId: Int,
    val bookId: Int,
    val currentTime: Int,
    val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(mergedInfo: Any?): Any? {
        when (type) {
            0 -> {
                val bookRepository = owner as BookRepository
                val audioInfo = mergedInfo as ChapterAudioInfoModel
                // An empty timeline is rejected with code -2 before anything is written.
                // Otherwise, e.g. chapter 12, book 5, time 30 is stored under
                // chapter_audio_timeline:12:5:30.
                if (audioInfo.audioDetail.timePoints.isEmpty()) {
                    throw ResolvedErrorException(-2, "The timePoints is empty")
                }
                val cacheManager = bookRepository.store.cacheStore
                val json = ChapterAudioInfoModelJsonAdapter(cacheManager.cache.serializer).toJson(audioInfo)
                cacheManager.putString("chapter_audio_timeline:$chapterId:$bookId:$currentTime", json)
            }
            else -> {
                val bookRepository = owner as BookRepository
                val commentDataModel = mergedInfo as ChapterCommentDataModel
                val cacheManager = bookRepository.store.cacheStore
                // Every type other than 0 is treated as comment data, saved with the current
                // wall-clock milliseconds alongside currentTime.
                cacheManager.saveChapterComments(chapterId, bookId, commentDataModel, System.currentTimeMillis(), currentTime)
            }
        }
        return Unit
    }
}
