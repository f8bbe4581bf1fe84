/*
 * Shows one daily task row. bind() takes a BenefitItem and fills in the task name, the reward
 * line, the divider and the action button. The three known statusCode strings each pick a
 * different button look. Any other status leaves the button views as the last bind left them.
 * Clicking the button passes the bound item to dailyListener.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.MissionDailyBinding
import app.model.BenefitItem
import net.lorrefen.freenovel.R

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    fullSpan = true
)
class MissionDailyItem(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: MissionDailyBinding by lazy {
        MissionDailyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var daily: BenefitItem

    @ModelProp
    var dailyListener: ((item: BenefitItem) -> Unit)? = null

    @ModelProp
    var firstItem: Boolean = false

    @AfterPropsSet
    fun bind() {
        binding.missionDailyName.text = daily.taskName
        // Selected items also show a completion count. For example, rewardValue 10 with
        // taskFinishNum 1 and taskReuseNum 3 gives "+10 " then the unit, then " (1/3)".
        if (daily.selected) {
            binding.missionDailyDesc.text =
                "+${daily.rewardValue} ${daily.rewardUnit} (${daily.taskFinishNum}/${daily.taskReuseNum})"
        } else {
            binding.missionDailyDesc.text = "+${daily.rewardValue} ${daily.rewardUnit}"
        }
        // The first row in a group hides its divider, and every other row shows it.
        binding.vDivider.visibility = if (firstItem) View.GONE else View.VISIBLE
        // Re-enabled before the status checks, because a recycled view may still be disabled from
        // an earlier already_received bind.
        binding.missionDailyButton.isEnabled = true
        // A received task gets a disabled button with the finished background and an image instead
        // of text.
        if (daily.statusCode == "already_received") {
            binding.missionDailyButton.isEnabled = false
            binding.missionDailyButtonText.isEnabled = false
            binding.missionDailyProgress.visibility = View.GONE
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
            binding.missionDailyButtonText.visibility = View.GONE
            binding.missionDailyButtonImage.visibility = View.VISIBLE
        } else if (daily.statusCode == "hang_in_the_air") {
            // The progress bar and count appear only when maxProgress is positive. For example,
            // progress 2 and maxProgress 5 replace the name set above with the name plus " (2/5)".
            if (daily.maxProgress > 0) {
                binding.missionDailyProgress.visibility = View.VISIBLE
                binding.missionDailyProgress.max = daily.maxProgress
                binding.missionDailyProgress.progress = daily.progress
                binding.missionDailyName.text =
                    daily.taskName + " (" + daily.progress + "/" + daily.maxProgress + ")"
            } else {
                binding.missionDailyProgress.visibility = View.GONE
            }
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButton.setBackgroundResource(R.drawable.bg_btn_mission_complete)
            binding.missionDailyButtonText.visibility = View.VISIBLE
            binding.missionDailyButtonText.setText(R.string.mission_daily_go)
            binding.missionDailyButtonText.setTextColor(Color.parseColor("#FFD67D00"))
            binding.missionDailyButtonImage.visibility = View.GONE
        } else if (daily.statusCode == "receive") {
            binding.missionDailyProgress.visibility = View.GONE
            binding.missionDailyButton.visibility = View.VISIBLE
            binding.missionDailyButton.setBackgroundResource(R.drawable.bg_btn_primary)
            binding.missionDailyButtonText.visibility = View.VISIBLE
            binding.missionDailyButtonText.setText(R.string.mission_daily_claim)
            binding.missionDailyButtonImage.visibility = View.GONE
            binding.missionDailyButtonText.setTextColor(Color.parseColor("#FF3C3C3B"))
        }
        // The listener is set again on each bind, so a click reports the item from the latest
        // bind. A null listener makes the click do nothing.
        binding.missionDailyButton.setOnClickListener { dailyListener?.invoke(daily) }
    }
}
