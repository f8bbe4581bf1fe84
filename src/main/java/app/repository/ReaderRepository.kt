/*
 * Builds reactive request chains for reader-side features on top of the remote book API. Each
 * fetch reads the user or site id from the store and calls a BookApi method on store.remoteApi.b.
 * It then wraps the response in staged f_2 wrappers: first an ErrorHandler consumer, then a mapper
 * chosen by selector number. fetchActOperation takes a different path: it observes a CacheSignals
 * key instead of calling the API. The store is the only shared state.
 */
package app.repository

import lj.BookApi
import app.dispatch.CacheSignals
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import io.reactivex.internal.operators.flowable.j0_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import java.util.concurrent.TimeUnit

class ReaderRepository(
    @JvmField val store: AppDataStore,
    mode: Int
) {
    init {
        // Mode 2 also computes a six-hour span; the result is not kept.
        when (mode) {
            2 -> TimeUnit.HOURS.toMillis(6L)
        }
    }

    fun fetchDialogRecommend(): f_2 {
        val userId = store.getUserId()
        val response = (store.remoteApi.b as BookApi).getSignDialogRecommend(userId, 0)
        // Only this chain adds a stage before the error check. That stage is a
        // PointsRefreshHandler given this repository, so it runs ahead of error handling and
        // mapping.
        val handled = e_2(response, DispatchAdapter(PointsRefreshHandler(this, 3), 12), 1)
        val checked = f_2(handled, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, DispatchAdapter(ModelMapper2(18), 13), 2)
    }

    fun fetchRankingBooks(
        rankId: String,
        periodType: Int,
        limit: Int = 1
    ): f_2 {
        val remote = store.remoteApi
        val userId = store.getUserId()
        val response = (remote.b as BookApi).getRankingBookList(rankId, userId, periodType, limit)
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        // The ranking result goes through FunctionAdapter rather than DispatchAdapter, using
        // ModelMapper3 selector 14.
        return f_2(checked, FunctionAdapter(ModelMapper3(14), 3), 2)
    }

    fun fetchWelfareSign(): f_2 {
        val response = (store.remoteApi.b as BookApi).getSignList()
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, DispatchAdapter(ModelMapper2(22), 1), 2)
    }

    fun fetchActOperation(id: Int): j0_2 =
        CacheSignals.observe("act_operation:$id", UiTaskAction(id, 0, this))

    /** The ranking list [type] of the store section (v1/rank.list), as app.model.RankBook items. */
    fun getRankList(type: String): f_2 {
        // This request is keyed by the site id from cacheStore rather than by the user id.
        val response = (store.remoteApi.b as BookApi).getRankList(type, store.cacheStore.getSiteId())
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return f_2(checked, FunctionAdapter(ModelMapper3(13), 13), 2)
    }

    // For RequestReaderChapterMissionWorker.
    /** Today's missions, with the chapter-reading ones (v1/welfare.daily_read_chapter), as app.model.Benefits. */
    fun getBenefits(): io.reactivex.Single<app.model.Benefits> {
        val response = (store.remoteApi.b as BookApi).getDailyReadWelfare()
        val checked = f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        // If the mapper emits something other than Benefits, the cast throws inside map and the
        // Single ends with that error.
        return f_2(checked, DispatchAdapter(ModelMapper2(20), 1), 2).map { it as app.model.Benefits }
    }
}
