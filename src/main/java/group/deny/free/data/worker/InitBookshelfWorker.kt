package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.repository.FunctionAdapter
import app.repository.FunctionGroup
import app.repository.RepositoryFunction
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.maybe.c_2
import io.reactivex.internal.operators.maybe.e_2
import io.reactivex.internal.operators.maybe.g_2
import kotlinx.coroutines.coroutineScope
import lj.BookApi
import zk.AppConfig

/**
 * Fills the bookshelf from a remote recommendation list through a chain that runs blocking inside
 * doWork.
 */
class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
  override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
    val repository = AppConfig.getBookRepository()
    val sources = repository.sources
    // The cached recommendations are cleared before the fetch, so a failed fetch leaves the cache
    // empty rather than stale.
    sources.cache.cleanRecommendCache()
    // Requests the "init_bookshelf" list with 7 and no third argument; the chain below runs only
    // when subscribed.
    val recommend = (sources.remote.b as BookApi).getRecommendList("init_bookshelf", 7, null)
    val checked = c_2(recommend, FunctionAdapter(FunctionGroup(16), 11))
    val converted = g_2(checked, FunctionAdapter(FunctionGroup(24), 17), 1)
    val stored = e_2(converted, FunctionAdapter(RepositoryFunction(0, repository), 18))
    val task = io.reactivex.internal.operators.single.e_2(
        stored,
        FunctionAdapter(RepositoryFunction(1, repository), 19),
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
