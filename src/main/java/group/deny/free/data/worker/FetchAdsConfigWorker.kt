package group.deny.free.data.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import io.reactivex.internal.operators.completable.d_2

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.coroutineScope

import ralsavio.RalsaVioRepository

import storage.StoreHolder

import timeutil.TimeUtils

/**
 * Worker to fetch ads configuration.
 */
class FetchAdsConfigWorker(
  context: Context,
  params: WorkerParameters
) : CoroutineWorker(context, params) {

  /**
   * Cached ads config counts as fresh for six hours after its last update.
   */
  @JvmField
  val cacheDurationMillis = TimeUnit.HOURS.toMillis(6)

  override suspend fun doWork(): ListenableWorker.Result {
    return coroutineScope {
      // EXTRA_IGNORE_CACHE forces a fetch even when the cache is still fresh.
      val shouldIgnoreCache = inputData.getBoolean("EXTRA_IGNORE_CACHE", false)
      val store = StoreHolder.store
      val cache = RalsaVioRepository(store)
      val updateTime = cache.getConfigUpdateTime()
      // A fresh cache needs a valid update time that is less than six hours old; e.g. updated 5
      // hours ago still counts, 7 hours ago does not.
      val available = TimeUtils.isValidTime(updateTime) &&
          updateTime + cacheDurationMillis > System.currentTimeMillis()
      if (!shouldIgnoreCache && available) {
        return@coroutineScope ListenableWorker.Result.success()
      }
      // Blocks until the fetch completes; a non-null value is the error
      val error = d_2(cache.fetchConfig(), 2).c()
      // A fetch error yields the result built by androidx.work.ListenableWorker.Result.failure(); a successful fetch reports success.
      if (error != null) {
        androidx.work.ListenableWorker.Result.failure()
      } else {
        ListenableWorker.Result.success()
      }
    }
  }
}
