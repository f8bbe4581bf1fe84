/*
 * Shows the chapter-reading mission card, with a horizontal list driven by
 * ReaderChapterMissionAdapter. bind() first loads missionData into the adapter and titles the card
 * with the sum of its rewards. It then checks the shared WelfareManager.instance.receivedRecords.
 * If every record is already_received, the card switches to a finished look and stops. Otherwise
 * it restores the active button, replaces the list contents with receivedRecords, and scrolls to
 * the first claimable or pending record. bindEvent() wires the claim button to missionData and the
 * list clicks to the adapter's current data.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.ChapterMissionBinding
import app.model.BenefitItem
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapterMissionAdapter
import net.lorrefen.freenovel.app.reader.new_refactor.manager.CenterLayoutManager
import app.welfare.WelfareManager

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT, fullSpan = true)
class MissionReadChapterGroupItem(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: ChapterMissionBinding by lazy {
        ChapterMissionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    var missionData: List<BenefitItem> = emptyList()

    @ModelProp
    var readingClickedListener: ((item: BenefitItem) -> Unit)? = null

    @ModelProp
    var goReadingClickedListener: (() -> Unit)? = null

    private val adapter = ReaderChapterMissionAdapter()

    /**
     * Read at construction, which inflates the lazy binding early. This keeps the layout's own
     * background so the active state can put it back after the finished drawable has replaced it.
     */
    private val claimButtonBackground = binding.missionClaimButton.background

    init {
        binding.chapterMissionList.layoutManager = CenterLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL, false,
        )
        binding.chapterMissionList.adapter = adapter
    }

    @AfterPropsSet
    fun bind() {
        adapter?.let {
            it.missions = missionData
            it.setNewData(missionData)
        }
        // With no missions, the adapter is cleared and every other view keeps its previous state.
        if (missionData.isEmpty()) return
        // The title carries the total reward. For example, missions worth 5, 10 and 20 give 35.
        binding.rewardName.text =
            binding.root.context.getString(
                R.string.mission_reading_chapter_title,
                missionData.sumBy { it.rewardValue }
            )
        val welfareBrief = WelfareManager.instance
        // An empty record list skips the finished check and goes straight to the active state.
        if (welfareBrief.receivedRecords.isNotEmpty()) {
            val filterList = welfareBrief.receivedRecords.filter {
                it.statusCode == "already_received"
            }
            // The card counts as finished only when every record is already_received. For example,
            // 3 of 3 passes, but 2 of 3 falls through.
            if (filterList.size == welfareBrief.receivedRecords.size) {
                binding.missionClaimButton.background =
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.button_mission_daily_finish
                    )
                binding.missionClaimButton.text = ""
                binding.missionClaimButton.isEnabled = false
                binding.missionFinishImage.visibility = View.VISIBLE
                binding.missionFinishTipParent.visibility = View.VISIBLE
                binding.chapterMissionList.visibility = View.GONE
                return
            }
        }
        binding.missionFinishTipParent.visibility = View.GONE
        binding.missionFinishImage.visibility = View.GONE
        binding.missionClaimButton.background = claimButtonBackground
        binding.missionClaimButton.isEnabled = true
        binding.chapterMissionList.visibility = View.VISIBLE
        binding.missionClaimButton.text = binding.root.context.getString(R.string.mission_daily_go)
        binding.missionClaimButton.setTextColor(Color.parseColor("#FFD67D00"))
        binding.missionClaimButton.isSelected = false
        // This replaces the missionData list set at the top of bind(), so the list now shows
        // receivedRecords.
        adapter?.let {
            it.setNewData(WelfareManager.instance.receivedRecords)
        }

        var readyPos = WelfareManager.instance.receivedRecords.indexOfFirst {
            it.statusCode == "receive"
        }
        var hangInAirPos =
            WelfareManager.instance.receivedRecords.indexOfFirst { it.statusCode == "hang_in_the_air" }
        // A claimable record wins over a pending one, and the fallback is 0. For statuses
        // [already_received, hang_in_the_air, receive], readyPos is 2 and hangInAirPos is 1, so
        // pos is 2.
        var pos = if (readyPos >= 0) readyPos else if (hangInAirPos >= 0) hangInAirPos else 0

        // The cast relies on the CenterLayoutManager installed in init.
        if (binding.chapterMissionList.layoutManager != null) {
            (binding.chapterMissionList.layoutManager as CenterLayoutManager).smoothScrollToPosition(
                binding.chapterMissionList,
                null,
                pos
            )
        }
    }

    @AfterPropsSet
    fun bindEvent() {
        // The main button always reports the first mission in missionData, whatever its status.
        binding.missionClaimButton.setOnClickListener { readingClickedListener?.invoke(missionData[0]) }
        // The position indexes the adapter's current data, which after an active bind is
        // receivedRecords. Claimable items go to readingClickedListener, pending ones trigger
        // goReadingClickedListener, and any other status is ignored.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item: BenefitItem = adapter.data[position] as BenefitItem
            if (item.statusCode == "receive") {
                readingClickedListener?.invoke(item)
            } else if (item.statusCode == "hang_in_the_air") {
                goReadingClickedListener?.invoke()
            }
        }
    }
}
