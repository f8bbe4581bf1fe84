package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.elritix.data.BookshelfIdMapper
import com.elritix.data.BookshelfNonEmptyFilter
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.maybe.c_2
import io.reactivex.internal.operators.maybe.e_2
import io.reactivex.internal.operators.maybe.g_2
import kotlinx.coroutines.coroutineScope
import lj.BookApi
import config.AppConfig

/**
 * Fills the bookshelf from a remote recommendation list through a chain that runs blocking inside
 * doWork.
 */
class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
    val repository = AppConfig.repository()
    val sources = repository.store
    // The cached recommendations are cleared before the fetch, so a failed fetch leaves the cache
    // empty rather than stale.
    sources.cacheStore.cleanRecommendCache()
    // Requests the "init_bookshelf" list with 7 and no third argument; the chain below runs only
    // when subscribed.
    val recommend = (sources.remoteApi.b as BookApi).getRecommend("init_bookshelf", 7, null)
    // A list with books (an empty one ends the work as failed), their ids, the books fetched and
    // stored, then each put on the shelf.
    val checked = c_2(recommend, BookshelfNonEmptyFilter)
    val converted = g_2(checked, BookshelfIdMapper, 1)
    val stored = e_2(converted, { ids: List<Int> -> repository.fetchBooksByIds(ids.toIntArray(), true) })
    val task = io.reactivex.internal.operators.single.e_2(
        stored,
        { ids: List<Int> -> ids.forEach { repository.updateBookshelf(it) } },
        1
    )
    // c() yields the error of the blocking run, or null when it completed
    if (d_2(task, 2).c() != null) {
      // Any error in the fetch, conversion or storage steps ends the whole job with the androidx.work.ListenableWorker.Result.failure()
      // result, not success.
      return@coroutineScope androidx.work.ListenableWorker.Result.failure()
    }
    ListenableWorker.Result.success()
  }
}
