/*
 * Drives an Epoxy list for a rewards and mission screen. Callers push check-in, ad, one-time,
 * daily, reading and read-chapter data through setters, and buildModels turns the data into one
 * group model per section, always in that order, skipping any section whose data is null or empty.
 * The check-in group acts as a gate: setCheckIn always requests a build, while the other data
 * setters and markOpened only do so once a check-in group exists, so data set earlier is held
 * until that first build. Child models report clicks through the companion's static helpers, which
 * forward to whichever listener is set at that moment. markFinished and markReady replace entries
 * in the held lists and rebuild when they change something.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.view.View
import com.airbnb.epoxy.EpoxyController
import app.mission.MissionAdsGroupItemModel
import app.mission.MissionCheckInItemModel
import app.mission.MissionDailyGroupModel
import app.mission.MissionDailyItemModel
import app.mission.MissionReadChapterGroupItemModel
import app.mission.MissionReadItemModel
import app.mission.MissionWatchAdItemModel
import app.mission.MissionReadGroupItemModel
import app.model.BenefitItem
import app.welfare2.AdsGroup
import app.welfare2.AdsItem
import app.welfare2.CheckInGroup
import app.welfare2.ReadGroup

class MissionController : EpoxyController() {

    private var readingTitle: String? = null
    /**
     * Must be set through setAdvancedTitle before any build with a non-empty once list, because
     * buildModels reads it then and an unset lateinit throws.
     */
    private lateinit var advancedTitle: String
    /**
     * Same rule for the daily list: setDailyTitle has to run before a build that has daily items.
     */
    private lateinit var dailyTitle: String
    private var checkInGroup: CheckInGroup? = null
    /**
     * Public, so assigning it directly stores the group without requesting a build;
     * refreshReadGroup is the path that also rebuilds.
     */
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
    /**
     * Overwritten with the check-in group's todayIndex on every build where the group has welfare
     * entries.
     */
    private var mCurrentPosition: Int = 0
    private var mCalendarOpen = false
    private var readChapterList: List<BenefitItem>? = null
    var readChapterClaimListener: ((Int) -> Unit)? = null

    fun setReadChapterList(readChapterList: List<BenefitItem>) {
        this.readChapterList = readChapterList.toMutableList()
        if (checkInGroup != null) requestModelBuild()
    }

    /**
     * Drops every callback so the controller stops holding the caller's handlers; after this,
     * clicks from existing models reach the companion helpers but find null listeners and do
     * nothing.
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

    /**
     * Unlike the other setters this rebuilds unconditionally, and setting a non-null group here is
     * what enables their later rebuilds.
     */
    fun setCheckIn(sign: CheckInGroup, calendarOpen: Boolean) {
        checkInGroup = sign
        mCalendarOpen = calendarOpen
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
        // Copied into a new mutable list because markFinished and markReady replace entries in
        // place; the list the caller passed is not touched.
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

    companion object {
        /**
         * Static entry points so Java and generated model code can call them; each reads the
         * listener at call time through a safe call, so a missing listener makes the event a no-op
         * that returns null.
         */
        @JvmStatic
        fun onSignInClicked(controller: MissionController, group: CheckInGroup) = controller.signListener?.onSignClicked(group)

        @JvmStatic
        fun showSignTipPopup(controller: MissionController, view: View) = controller.signListener?.onSignTipPopupShown(view)

        @JvmStatic
        fun onSignPermissionRequested(controller: MissionController) = controller.signListener?.onSignPermissionRequested()

        @JvmStatic
        fun notifyReadChapterClaimed(controller: MissionController, id: Int) = controller.readChapterClaimListener?.invoke(id)

        @JvmStatic
        fun notifyAdClicked(controller: MissionController, item: AdsItem) = controller.adClickedListener?.invoke(item)

        /**
         * One-time and daily clicks both go to dailyListener, so a single handler serves both
         * lists.
         */
        @JvmStatic
        fun notifyOnceTaskClicked(controller: MissionController, item: BenefitItem) = controller.dailyListener?.invoke(item)

        @JvmStatic
        fun notifyDailyTaskClicked(controller: MissionController, item: BenefitItem) = controller.dailyListener?.invoke(item)

        @JvmStatic
        fun notifyReadingClicked(controller: MissionController, pos: Int) = controller.readingClickedListener?.invoke(pos)

        @JvmStatic
        fun onCheckInGoReadingClicked(controller: MissionController) = controller.goReadingClickedListener?.invoke()

        @JvmStatic
        fun notifyTimerFinished(controller: MissionController) = controller.timerFinishedListener?.invoke()

        @JvmStatic
        fun notifyGoReadingClicked(controller: MissionController) = controller.goReadingClickedListener?.invoke()
    }

    override fun buildModels() {
        checkInGroup?.let {
            if (it.welfareList.isNotEmpty()) {
                // Stored as a side effect of building; it is only refreshed when the check-in
                // group has entries.
                mCurrentPosition = it.todayIndex
                MissionCheckInItemModel().apply {
                    id("missionCheckInItem")
                    checkInGroup = it
                    requiredFields.set(1)
                    open = mCalendarOpen
                    checkRuleListener = MissionControllerFunction(this@MissionController, 2)
                    checkInListener = MissionControllerFunction(this@MissionController, 0)
                    checkCalendarListener = MissionControllerSupplier(this@MissionController, 0)
                }.addTo(this)

            }
        }

        adsGroup?.let { group ->
            val adsItemList = group.adsList
            if (adsItemList.isNotEmpty()) {
                MissionAdsGroupItemModel().apply {
                    id("missionAdItem")
                    adsGroup = group
                    requiredFields.set(1)
                    adClickedListener = MissionControllerFunction(this@MissionController, 3)
                    timerFinishedListener = MissionControllerSupplier(this@MissionController, 2)
                    models = ArrayList(adsItemList.mapIndexed { pos, c ->
                        MissionWatchAdItemModel().apply {
                            // Ad id plus position keeps model ids distinct even if two ads share
                            // an id, for example ad 5 at positions 0 and 1 gives "missionAdItem5
                            // 0" and "missionAdItem5 1".
                            id("missionAdItem${c.id} $pos")
                            adsItem_AdsItem = c
                            requiredFlags.set(0)
                        }
                    })
                    requiredFields.set(0)
                }.addTo(this)
            }
        }

        onceList?.let {
            if (it.isNotEmpty()) {
                MissionDailyGroupModel().apply {
                    id("missionOnceGroup")
                    title = advancedTitle
                    requiredFlags.set(1)
                    models = ArrayList(it.mapIndexed { pos, item ->
                        MissionDailyItemModel().apply {
                            // Position is appended so a benefitId repeated in the list still
                            // yields unique ids, such as "missionDaily7 0" and "missionDaily7 2".
                            id("missionDaily${item.benefitId} $pos")
                            daily = item
                            requiredFlags.set(1)
                            // Only the row at position 0 is flagged, letting the item model treat
                            // the first row differently.
                            firstItem = pos == 0
                            // Routes through the controller field rather than capturing the
                            // current listener, so a listener set or cleared later still applies
                            // to this model.
                            dailyListener = { item -> this@MissionController.dailyListener?.invoke(item) }
                        }
                    })
                    requiredFlags.set(0)
                }.addTo(this)

            }
        }
        dailyList?.let {
            if (it.isNotEmpty()) {
                MissionDailyGroupModel().apply {
                    id("missionDailyGroup")
                    title = dailyTitle
                    requiredFlags.set(1)
                    models = ArrayList(it.mapIndexed { pos, item ->
                        MissionDailyItemModel().apply {
                            id("missionDaily${item.benefitId} $pos")
                            daily = item
                            requiredFlags.set(1)
                            firstItem = pos == 0
                            dailyListener = { item -> this@MissionController.dailyListener?.invoke(item) }
                        }
                    })
                    requiredFlags.set(0)
                }.addTo(this)
            }
        }
        readGroup?.let { group ->
            if (group.readList.isNotEmpty()) {
                MissionReadGroupItemModel().apply {
                    id("missionReadGroup")
                    // Sums every item's rewardValue, for example items worth 10, 20 and 30 give a
                    // total of 60.
                    totalReward = group.readList.sumOf { it.rewardValue }
                    buttonState = group.receiveState
                    pendingPos = group.actionIndex
                    firstReadyPos = group.receiveIndex
                    models = ArrayList(group.readList.mapIndexed { index, item ->
                        MissionReadItemModel().apply {
                            id("missionReadItem${item.benefitId} $index")
                            benefitItem_BenefitItem = item
                            requiredFlags.set(2)
                            pos_Int = index
                            // Each child gets the list size along with its own index, so it can
                            // tell where it sits, for example index 2 of 3 is the last.
                            total_Int = group.readList.size
                            readingClickedListener_MissionControllerFunction = MissionControllerFunction(this@MissionController, 6)
                        }
                    })
                    requiredFlags.set(4)
                    readingClickedListener = MissionControllerSupplier(this@MissionController, 3)
                }.addTo(this)
            }
        }
        readChapterList?.let {
            if (it.isNotEmpty()) {
                MissionReadChapterGroupItemModel().apply {
                    id("missionReadChapters")
                    missionData = it
                    requiredFlags.set(0)
                    readingClickedListener = MissionControllerFunction(this@MissionController, 1)
                    goReadingClickedListener = MissionControllerSupplier(this@MissionController, 3)
                }.addTo(this)
            }
        }
    }

    /**
     * Exposed to Java as checkedDaysValue(); reads 0 when no check-in group has been set.
     */
    @get:JvmName("checkedDaysValue") val checkedDays: Int
        get() = checkInGroup?.signedCount ?: 0

    /**
     * Negative ids are ignored. The first item with a matching benefitId in each list is replaced
     * by a copy with a new status, and a build is requested only if at least one list changed.
     */
    fun markFinished(taskId: Int) {
        if (taskId < 0) {
            return
        }
        var built = false
        onceList?.let { list ->
            val idx = list.indexOfFirst { it.benefitId == taskId }
            if (idx > -1) {
                val model = list[idx]
                // One-time items are always closed as already received.
                list[idx] = model.copy(statusCode = "already_received")
                built = true
            }
        }

        dailyList?.let { list ->
            val idx = list.indexOfFirst { it.benefitId == taskId }
            if (idx > -1) {
                val model = list[idx]
                // Attempts left is reuse count minus finish count, for example reuse 3 and
                // finished 1 leaves 2, so a selected task stays in progress.
                val mayContinue = model.taskReuseNum - model.taskFinishNum > 0
                // Repeatable tasks with attempts left stay in progress instead of being closed
                if (model.selected && mayContinue) {
                    list[idx] = model.copy(statusCode = "hang_in_the_air").apply {
                        // selected is written back from the old item so the replacement keeps the
                        // same selection.
                        selected = model.selected
                    }
                } else {
                    list[idx] = model.copy(statusCode = "already_received").apply {
                        selected = model.selected
                    }
                }
                built = true
            }
        }

        // No match in either list means nothing changed, so no rebuild is requested.
        if (built) {
            requestModelBuild()
        }
    }

    /**
     * Marks the first matching item in each list as ready to claim; negative ids are ignored and a
     * rebuild happens only when something matched.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) {
            return
        }
        var built = false
        onceList?.let { list ->
            val idx = list.indexOfFirst { it.benefitId == taskId }
            if (idx > -1) {
                val model = list[idx]
                list[idx] = model.copy(statusCode = "receive")
                built = true
            }
        }

        dailyList?.let { list ->
            val idx = list.indexOfFirst { it.benefitId == taskId }
            if (idx > -1) {
                val model = list[idx]
                // Each ready event counts one more finish, for example 1 becomes 2; with a reuse
                // count of 3 a later markFinished still sees 1 attempt left.
                list[idx] = model.copy(statusCode = "receive", taskFinishNum = model.taskFinishNum + 1).apply {
                    selected = model.selected
                }
                built = true
            }
        }

        if (built) {
            requestModelBuild()
        }
    }

    /**
     * The open flag is always stored, but it only reaches the check-in model through a rebuild,
     * which needs a check-in group.
     */
    fun markOpened(opened: Boolean) {
        mCalendarOpen = opened
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }
}
