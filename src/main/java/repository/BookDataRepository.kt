package repository

import app.dispatch.ErrorHandler
import app.model.ChapterCommentDataItem
import app.repository.AppDataStore
import app.repository.BookRepository
import app.repository.ModelMapper3
import cache.ChapterCache
import cache.ReactionCache
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.f_2
import lj.BookApi
import model.ChapterReactions

/**
 * The reader's book data: audio voices, last-page recommendations, and the chapter reactions,
 * statuses and comment counts it keeps; [kind] only picks the construction. Hands on to
 * app.repository.BookRepository, BookApi, the store's cache and the reader's caches.
 */
class BookDataRepository(@JvmField val store: AppDataStore, kind: Int) {

    /** The chapter audios of [bookId] in [voice] (v1/book.getAudioList). */
    fun getVoiceSettings(bookId: Int, voice: Int): Single<Any> = BookRepository(store).getChapterAudios(bookId, voice)

    /** Up to [limit] books recommended on the last page of [bookId] (v1/book.getBookLastPageTjBook). */
    fun getRecommendations(bookId: Int, offset: Int, page: Int, limit: Int): Single<Any> {
        val response = (store.remoteApi.b as BookApi).getLastPageRecommendBooks(bookId.toString(), limit)
        return f_2(response, ErrorHandler(1), 1).map { ModelMapper3(21).invoke(it)!! }
    }

    /** Keeps [reactions] as the reactions of [chapterId]. */
    fun saveChapterReactions(bookId: Int, chapterId: Int, reactions: ChapterReactions, userId: Int): Completable =
        Completable.fromAction { ReactionCache.cache.put(chapterId, reactions) }

    /** Keeps whether [chapterId] of [bookId] is on for [userId]; gives the chapter id. */
    fun updateChapterStatus(bookId: Int, chapterId: Int, userId: Int, enabled: Boolean): Single<Int> =
        Single.fromCallable {
            store.cacheStore.putBoolean("chapter_status:$userId:$bookId:$chapterId", enabled)
            chapterId
        }

    /** Keeps [update] as the comment data of [chapterId] once a paragraph comment was taken back. */
    fun handleBookmarkDeleteResponse(bookId: Int, chapterId: Int, update: ChapterCommentDataItem): Completable =
        Completable.fromAction { ChapterCache.comments[chapterId] = update }
}
