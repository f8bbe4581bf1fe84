package net.lorrefen.freenovel.app.rewards.mission

import com.airbnb.epoxy.EpoxyController
import missionview.MissionAdItemModel_
import missionview.MissionReadItemModel_
import missionview.MissionTaskItemModel_
import missionview.missionAdsGroup
import missionview.missionCheckIn
import missionview.missionDailyGroup
import missionview.missionReadChapter
import missionview.missionReadGroup
import app.model.BenefitItem
import app.welfare2.AdsGroup
import app.welfare2.AdsItem
import app.welfare2.CheckInGroup
import app.welfare2.ReadGroup

class MissionController : EpoxyController() {

    private var readingTitle: String? = null
    private lateinit var advancedTitle: String
    private lateinit var dailyTitle: String
    private var checkInGroup: CheckInGroup? = null
    var readGroup: ReadGroup? = null
    private var onceList: MutableList<BenefitItem>? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var signListener: MissionCallback? = null
    private var dailyListener: ((BenefitItem) -> Unit)? = null
    var readingClickedListener: ((Int) -> Unit)? = null
    var goReadingClickedListener: (() -> Unit)? = null
    var adClickedListener: ((AdsItem) -> Unit)? = null
    private var adsGroup: AdsGroup? = null
    var timerFinishedListener: (() -> Unit)? = null
    private var mCurrentPosition: Int = 0
    private var mCalendarOpen = false
    private var readChapterList: List<BenefitItem>? = null
    var readChapterClaimListener: ((Int) -> Unit)? = null

    fun setReadChapterList(readChapterList: List<BenefitItem>) {
        // The list is copied into a mutable list so the markFinished and markReady methods can
        // replace items in place. The caller's list is never changed.
        this.readChapterList = readChapterList.toMutableList()
        // Models are rebuilt only once check-in data exists. Until setCheckIn runs, updates are
        // stored and wait for that first build.
        if (checkInGroup != null) requestModelBuild()
    }

    /**
     * All callbacks are cleared so built models stop forwarding events. Only the sign and daily
     * listeners have setters, so set the rest again through their properties after release.
     */
    fun release() {
        readingClickedListener = null
        goReadingClickedListener = null
        adClickedListener = null
        signListener = null
        dailyListener = null
        timerFinishedListener = null
        readChapterClaimListener = null
    }

    fun setReadingTitle(title: String) {
        readingTitle = title
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setCheckIn(sign: CheckInGroup, calendarOpen: Boolean) {
        checkInGroup = sign
        mCalendarOpen = calendarOpen
        // This is the only setter that always rebuilds. It is the trigger that shows the data
        // stored by the other setters.
        requestModelBuild()
    }

    fun refreshAdsGroup(adsGroup: AdsGroup) {
        this.adsGroup = adsGroup
        if (checkInGroup != null) requestModelBuild()
    }

    fun refreshReadGroup(readGroup: ReadGroup) {
        this.readGroup = readGroup
        if (checkInGroup != null) requestModelBuild()
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setOnceList(onceList: List<BenefitItem>) {
        this.onceList = onceList.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    fun setOnSignListener(signListener: MissionCallback) {
        this.signListener = signListener
    }

    fun setOnDailyListener(dailyListener: (BenefitItem) -> Unit) {
        this.dailyListener = dailyListener
    }

    override fun buildModels() {
        checkInGroup?.let {
            if (it.items.isNotEmpty()) {
                // The current position is kept from the last build in which check-in items were
                // present.
                mCurrentPosition = it.currentPosition
                missionCheckIn {
                    id("missionCheckInItem")
                    checkInGroup(it)
                    calendarOpen(mCalendarOpen)
                    onSignTipPopupShownListener { view -> signListener?.onSignTipPopupShown(view) }
                    onSignClickedListener { child -> signListener?.onSignClicked(child) }
                    onPermissionRequestedListener { signListener?.onSignPermissionRequested() }
                }

            }
        }

        adsGroup?.let { group ->
            val adsItemList = group.items
            if (adsItemList.isNotEmpty()) {
                missionAdsGroup {
                    id("missionAdItem")
                    adsGroup(group)
                    adClickedListener {
                        adClickedListener?.invoke(it)
                    }
                    timerFinishedListener { timerFinishedListener?.invoke() }
                    this.adsItemsView(adsItemList.mapIndexed { pos, c ->
                        MissionAdItemModel_().apply {
                            // The list index is added to the model id. This keeps ids unique even
                            // if two items share an id.
                            id("missionAdItem${c.id} $pos")
                            singleAd(c)
                        }
                    })
                }
            }
        }

        onceList?.let {
            if (it.isNotEmpty()) {
                missionDailyGroup {
                    id("missionOnceGroup")
                    // advancedTitle is lateinit. setAdvancedTitle must run before a build that has
                    // a non-empty once list, or reading it throws.
                    dailyTitle(advancedTitle)
                    this.dailyView(it.mapIndexed { pos, item ->
                        MissionTaskItemModel_().apply {
                            id("missionDaily${item.id} $pos")
                            mission(item)
                            firstPosition(pos == 0)
                            onClick { item ->
                                dailyListener?.invoke(item)
                            }
                        }
                    })
                }

            }
        }
        dailyList?.let {
            if (it.isNotEmpty()) {
                missionDailyGroup {
                    id("missionDailyGroup")
                    // dailyTitle is lateinit. setDailyTitle must run before a build that has a
                    // non-empty daily list.
                    dailyTitle(dailyTitle)
                    this.dailyView(it.mapIndexed { pos, item ->
                        MissionTaskItemModel_().apply {
                            id("missionDaily${item.id} $pos")
                            mission(item)
                            firstPosition(pos == 0)
                            onClick { item ->
                                dailyListener?.invoke(item)
                            }
                        }
                    })
                }
            }
        }
        readGroup?.let { group ->
            if (group.items.isNotEmpty()) {
                missionReadGroup {
                    id("missionReadGroup")
                    // The finished count is the sum of every item's amount. For example, amounts
                    // 1, 2 and 0 give 3.
                    val progress = group.items.sumBy { it.amount }
                    readFinishedCount(progress)
                    maxReadCount(group.maxReadCount)
                    dailyFinishedCount(group.dailyFinishedCount)
                    dailyMaxCount(group.dailyMaxCount)
                    itemModels(group.items.mapIndexed { index, item ->
                        MissionReadItemModel_().apply {
                            id("missionReadItem${item.id} $index")
                            chapter(item)
                            position(index)
                            // Each item receives the total count, which is one more than its own
                            // last index.
                            maxIndex(group.items.size)
                            onReadingClickedListener { pos ->
                                readingClickedListener?.invoke(pos)
                            }
                        }
                    })
                    goReadingClickedListener {
                        goReadingClickedListener?.invoke()
                    }
                }
            }
        }
        readChapterList?.let {
            if (it.isNotEmpty()) {
                missionReadChapter {
                    id("missionReadChapters")
                    taskItems(it)
                    listener {
                        readChapterClaimListener?.invoke(it)
                    }
                    goReadingClickedListener { goReadingClickedListener?.invoke() }
                }
            }
        }
    }

    /**
     * This is 0 until check-in data has been set.
     */
    val checkedDays: Int
        get() = checkInGroup?.checkedDays ?: 0

    fun markFinished(taskId: Int) {
        // A negative id never matches, so the method returns without scanning the lists.
        if (taskId < 0) {
            return
        }
        var built = false
        onceList?.let { list ->
            val idx = list.indexOfFirst { it.id == taskId }
            if (idx > -1) {
                val model = list[idx]
                // Once-only tasks have no repeat count, so a finished one is always marked
                // received. A task id can exist in both lists, and each match is updated.
                list[idx] = model.copy(status = "already_received")
                built = true
            }
        }

        dailyList?.let { list ->
            val idx = list.indexOfFirst { it.id == taskId }
            if (idx > -1) {
                val model = list[idx]
                // Attempts remain while finishedCount is below maxCount. For example, maxCount 3
                // and finishedCount 2 leaves one more attempt. At 3 of 3 the task closes.
                val mayContinue = model.maxCount - model.finishedCount > 0
                // Repeatable tasks with attempts left stay in progress instead of being closed
                if (model.repeatable && mayContinue) {
                    list[idx] = model.copy(status = "hang_in_the_air").apply {
                        // The copy drops repeatable, so it is set again on the new item. Without
                        // this, a repeatable task would lose its repeat behaviour on its next
                        // update.
                        repeatable = model.repeatable
                    }
                } else {
                    list[idx] = model.copy(status = "already_received").apply {
                        repeatable = model.repeatable
                    }
                }
                built = true
            }
        }

        // The view is rebuilt only when some item changed. An unknown id leaves the view as it
        // was.
        if (built) {
            requestModelBuild()
        }
    }

    fun markReady(taskId: Int) {
        if (taskId < 0) {
            return
        }
        var built = false
        onceList?.let { list ->
            val idx = list.indexOfFirst { it.id == taskId }
            if (idx > -1) {
                val model = list[idx]
                list[idx] = model.copy(status = "receive")
                built = true
            }
        }

        dailyList?.let { list ->
            val idx = list.indexOfFirst { it.id == taskId }
            if (idx > -1) {
                val model = list[idx]
                // A task turns claimable only after one more completion, so finishedCount grows
                // here. markFinished later compares it to maxCount. markFinished does not touch
                // the count, so each completion adds exactly one.
                list[idx] = model.copy(status = "receive", finishedCount = model.finishedCount + 1).apply {
                    repeatable = model.repeatable
                }
                built = true
            }
        }

        if (built) {
            requestModelBuild()
        }
    }

    fun markOpened(opened: Boolean) {
        mCalendarOpen = opened
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }
}
