/*
 * Tracks a reader's chapter-reading missions and reports the completed ones to a benefits backend.
 * onMissionTriggered records each newly read chapter through the book repository.
 * updateRemoteMissionListReady then sends the ids of pending missions whose threshold the read
 * count has reached. When that request succeeds, those missions become "receive" and finished is
 * recomputed. The missions list and finished are shared between the synchronized trigger path and
 * the subscription callback, which locks the same instance. One lazily built instance is returned
 * by getInstance.
 */
package group.deny.free.data

import di.Locator
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import model.ReaderMission
import util.Utils

class ReaderMissionManager {

    private val bookRepository = Locator.bookRepository()
    private val benefitsRepository = Locator.benefitsRepository()
    var missions: MutableList<ReaderMission> = mutableListOf()

    private val disposables = CompositeDisposable()
    /**
     * Chapter ids already handled by this instance, so a repeated id returns early from
     * onMissionTriggered.
     */
    private val requestedIds = mutableSetOf<Int>()
    /**
     * Once true, onMissionTriggered ignores every further chapter.
     */
    var finished: Boolean = false
    var pendingCount: Int = 0

    // Finished once no mission is still waiting for reading progress.
    private fun refreshFinished() {
        // An empty list leaves finished unchanged, since all would be true on an empty list.
        if (missions.isNotEmpty()) {
            finished = missions.all { it.status != "hang_in_the_air" }
        }
    }

    fun checkMissionListHasReady(): Boolean {
        return missions.isNotEmpty() && missions.indexOfFirst { it.status == "receive" } != -1
    }

    fun getReceivableIds(): List<Int> {
        return missions.filter { mission -> mission.status == "receive" }
            .map { mission -> mission.id }
    }
    /**
     * Counts only a stored list whose date key equals today's yyyyMMdd, so three ids stored
     * yesterday give 0.
     */
    fun getReadChapterCount(): Int {
        val today = Utils.formatDatetime(System.currentTimeMillis(), "yyyyMMdd")
        val dataSource = bookRepository.localSource
        val storage = dataSource.cache
        val userId = dataSource.getUserId()
        val key1 = "has_read_chapter_$userId"
        val key2 = "has_read_chapter_$userId:date"

        val hasReadChapter = storage.getString(key1, "")
        if (hasReadChapter.isBlank()) {
            return 0
        }
        val readDate = storage.getString(key2, "")
        val arrays = Utils.parseList(storage.store.serializer(), String::class.java, hasReadChapter)
        return if (readDate.isNotBlank() && readDate == today && arrays != null) {
            arrays.size
        } else {
            0
        }
    }

    fun getLastReceivedValue(): Int {
        // Takes the last claimable or claimed mission in list order, or 0 when there is none.
        return missions.lastOrNull {
            it.status == "receive" || it.status == "already_received"
        }?.value ?: 0
    }



    @Synchronized
    fun onMissionTriggered(chapterId: Int, reported: Boolean) {
        if (finished) {
            return
        }
        // add returns false for an id seen before.
        if (!requestedIds.add(chapterId)) {
            return
        }
        // When the first mission is already claimable or claimed, the manager finishes without
        // recording this chapter.
        if (missions.isNotEmpty() && (missions.first().status == "already_received"
                || missions.first().status == "receive")
        ) {
            finished = true
            return
        }
        val today = Utils.formatDatetime(System.currentTimeMillis(), "yyyyMMdd")
        val readCount = bookRepository.markChapterRead(chapterId, today)
        // A reported chapter is still stored locally but triggers no remote request.
        if (!reported) {
            updateRemoteMissionListReady(readCount)
        }
    }

    fun updateRemoteMissionListReady( readCount: Int) {
        // For example, pending missions with values 3, 5 and 10 and a readCount of 5 send the
        // first two ids.
        val requestIds = missions.filter { mission -> mission.status == "hang_in_the_air" && mission.value <= readCount }
            .map { mission -> mission.id }
        if (requestIds.isNotEmpty()) {
            val disposable = benefitsRepository.finishChapterBenefits(requestIds)
                .subscribe({
                    // Locks the same monitor as onMissionTriggered so list updates cannot
                    // interleave with it. The error handler is empty, so those missions stay
                    // pending on failure.
                    synchronized(this@ReaderMissionManager) {
                        missions.forEachIndexed { index, mission ->
                            if (requestIds.contains(mission.id)) {
                                missions[index] = mission.copy(status = "receive")
                            }
                        }
                        refreshFinished()
                    }
                }, { })
            disposables.add(disposable)
        }
    }

    companion object {
        private val instance: Lazy<ReaderMissionManager> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                ReaderMissionManager()
            };
        fun getInstance(): ReaderMissionManager {
            return instance.value;
        }
    }

}
