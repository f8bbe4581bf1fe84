/*
 * Downloads chapter content for one book in the background. It loads the chapter catalogue, the
 * book's subscription state and the set of already cached chapter ids, then builds the list of
 * chapters still to fetch. It fetches those chapters one after another and publishes fractional
 * progress as it goes. Each Rx call is blocked on in turn, and any exception makes the work fail.
 */
package group.deny.free.data.worker

import app.dispatch.CacheSignals
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.repository.ChapterCatalogCallable
import app.repository.UiTaskAction
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import app.model.ChapterDiscount
import zk.AppConfig

class DownloadBookWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing or non-Int book_id falls back to -1.
        val bookId = inputData.keyValueMap["book_id"] as? Int ?: -1
        val ignoreCache = inputData.getBoolean("ignore_cache", false)
        val subscribeOnly = inputData.getBoolean("subscribe_only", false)
        try {
            val repository = AppConfig.userDataRepository()
            val allChapters = Single.fromCallable(ChapterCatalogCallable(repository, bookId, false))
                .subscribeOn(Schedulers.io())
                .blockingGet() as List<app.model.Chapter>
            val subscription = repository.fetchSubscription(bookId).blockingGet() as ChapterDiscount
            // Cached ids are held as strings, so each chapter id goes through toString before the
            // lookup.
            val cachedChapterIds = CacheSignals.load("cached_chapter_ids", UiTaskAction(bookId, 1, repository)).blockingGet() as Set<String>

            val remainingChapters = mutableListOf<Int>()

            // A discounted book takes every uncached catalogue chapter. Otherwise it takes the
            // chapters with vip 0 (skipped when subscribe_only is set) plus the subscription's own
            // chapter ids, each minus the cached ones.
            if (subscription.discounted) {
                remainingChapters.addAll(allChapters.filterNot { cachedChapterIds.contains(it.id.toString()) }.map { it.id })
            } else {
                if (!subscribeOnly) {
                    remainingChapters.addAll(allChapters.filter { it.vip == 0 && !cachedChapterIds.contains(it.id.toString()) }.map { it.id })
                }
                remainingChapters.addAll(subscription.chapterIds.filterNot { cachedChapterIds.contains(it.toString()) })
            }
            val totalChapters = remainingChapters.size
            for ((index, chapterId) in remainingChapters.withIndex()) {
                // Each fetch is awaited before the next starts, so chapters download in list
                // order.
                repository.fetchHistoryPage(bookId, chapterId, false, ignoreCache)
                    .doOnSuccess {
                        runBlocking(EmptyCoroutineContext) {
                            // Progress is the share finished before this chapter: with 4 chapters
                            // it reports 0, 0.25, 0.5 and 0.75. The success callback uses
                            // runBlocking because it cannot suspend.
                            setProgress(workDataOf("download_progress" to index * 1f / totalChapters))
                        }
                    }.blockingGet()
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
