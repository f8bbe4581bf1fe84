/*
 * Counts chapters read today against benefit items and requests completion of pending items whose
 * chapter threshold has been reached. onChapterRead takes each chapter id once and stops for good
 * after the last item is received. It marks the chapter read for today and, for non-history reads,
 * passes the returned count to receiveHangingRewards. That method sends the ids of qualifying
 * pending items in one request chain and keeps the subscription in disposables. All of this state
 * lives in one lazily created shared instance.
 */
package app.welfare

import com.elritix.data.network.request.WelfareReceiveByIdsModel
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import json.JsonLists
import app.loadmore.IndexedConsumer
import app.model.BenefitItem
import lj.BookApi
import app.repository.DispatchAdapter
import app.repository.ModelMapper2
import app.repository.PointsRefreshHandler
import app.repository.ReaderRepository
import app.repository.UserDataRepository
import app.util2.DimenUtils
import config.AppConfig

/**
 * 公共管理类
 */
class WelfareManager {
    @JvmField
    val welfareRepository: UserDataRepository = AppConfig.userDataRepository()
    @JvmField
    val welfareRemote: ReaderRepository = AppConfig.readerRepository()

    /**
     * List order matters: getLastReceiveValue and onChapterRead both look at the last matching
     * item.
     */
    @JvmField
    var receivedRecords = ArrayList<BenefitItem>()
    /**
     * Nothing in this class clears the flag, so once it is set every later onChapterRead returns
     * at once.
     */
    @JvmField
    var rewardFinished = false
    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Insertion-ordered chapter ids; a chapter counts only on its first add.
     */
    @JvmField
    val receivedIds = LinkedHashSet<Int>()

    // The names RequestReaderChapterMissionWorker gives them: the chapter missions, the
    // finished flag, and the chapters counted (its received missions and read records).
    var chapterMissionList: MutableList<BenefitItem>
        get() = receivedRecords
        set(value) { receivedRecords = ArrayList(value) }
    /**
     * Delegates to rewardFinished, so writing either one changes both.
     */
    var refreshed by ::rewardFinished
    val receivedMissions: MutableSet<Int> get() = receivedIds
    /**
     * receivedMissions and readRecords both return the same receivedIds set, not copies.
     */
    val readRecords: MutableSet<Int> get() = receivedIds

    companion object {
        /**
         * Created on first access; the lock guards only that creation, not later calls.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WelfareManager() }
    }

    /**
     * The cached list's size counts only if its stored date equals today's yyyyMMdd string, so
     * three ids dated yesterday give 0.
     */
    fun getReadChapterCountToday(): Int {
        val today = DimenUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd")
        var count = 0
        val userId = welfareRepository.store.getUserId()
        val cache = welfareRepository.store.cacheStore
        val range = "has_read_chapter_$userId"
        val date = "has_read_chapter_$userId:date"
        val readChapter = cache.getString(range, "")
        if (!readChapter.isBlank()) {
            val readChapterDate = cache.getString(date, "")
            val chapters = JsonLists.readList(cache.cache.serializer, readChapter)
            if (!readChapterDate.isBlank() && readChapterDate == today && chapters != null) {
                count = chapters.size
            }
        }
        return count
    }

    /**
     * Searches from the end for a receive or already_received item. Thresholds 5 (receive) and 10
     * (hang_in_the_air) give 5; no match gives 0.
     */
    fun getLastReceiveValue(): Int =
        if (receivedRecords.isNotEmpty()) {
            receivedRecords.findLast { it.statusCode == "receive" || it.statusCode == "already_received" }?.readChapterNum
                ?: 0
        } else {
            0
        }

    /**
     * Synchronized on this instance so the duplicate check, the finished check and the repository
     * write happen together.
     */
    @Synchronized
    fun onChapterRead(chapterId: Int, isHistory: Boolean) {
        if (rewardFinished) {
            return
        }
        // A repeated chapter id returns here, before any repository write.
        if (!receivedIds.add(chapterId)) {
            return
        }

        // When the last item is already claimed, the flag is set and this chapter is not marked
        // read.
        if (receivedRecords.isNotEmpty()
            && (receivedRecords.last().statusCode == "already_received" || receivedRecords.last().statusCode == "receive")) {
            rewardFinished = true
            return
        }
        // History reads still count toward today's total but never start a request.
        val todayReadCount = welfareRepository.markChapterRead(chapterId, DimenUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd"))
        if (!isHistory) {
            receiveHangingRewards(todayReadCount)
        }
    }

    fun receiveHangingRewards(todayReadCount: Int) {
        // With count 5 and pending thresholds 3, 5 and 8, the ids for 3 and 5 are sent.
        val ids: List<Int> = receivedRecords.filter { it.statusCode == "hang_in_the_air" && it.readChapterNum <= todayReadCount }.map { it.benefitId }
        if (ids.isNotEmpty()) {
            val readerRepository = welfareRemote
            val bookApi = readerRepository.store.remoteApi.b as BookApi
            val request = bookApi.finishTasksByIds(WelfareReceiveByIdsModel(ids.toIntArray()))
            val mapped = f_2(request, DispatchAdapter(ModelMapper2(13), 5), 2)
            val refreshed = e_2(mapped, DispatchAdapter(PointsRefreshHandler(readerRepository, 1), 6), 1)
            // The value is not used; only the read itself happens here.
            ErrorHandler.moshi
            val handled = f_2(refreshed, DispatchingConsumer(ErrorHandler(1), 2), 1)
            // IndexedConsumer receives this manager and the ids that were sent; the subscription
            // is kept in disposables.
            e_2(handled, DispatchingConsumer(IndexedConsumer(25, this, ids), 7), 1).f().let(disposables::add)
        }
    }
}
