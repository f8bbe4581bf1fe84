/*
 * Shows one cell of the horizontal reading-reward list. bind() shows the reward and its target,
 * then sets the point marker, highlight and button to match statusCode. It also fills two progress
 * bars from the item's own start and end values. The button passes the bound item to
 * readingClickedListener.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.ReadMissionBinding
import app.model.BenefitItem
import net.lorrefen.freenovel.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT, fullSpan = false)
class MissionReadItem(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: ReadMissionBinding by lazy {
        ReadMissionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var benefitItem: BenefitItem

    @ModelProp
    var readingClickedListener: ((item: BenefitItem) -> Unit)? = null

    @ModelProp
    fun setPos(pos: Int) {
    }

    @ModelProp
    fun setTotal(total: Int) {
    }

    @AfterPropsSet
    fun bind() {
        // The reward value shows with a plus sign, for example "+10".
        binding.missionRewardValue.setText("+${benefitItem.rewardValue}")
        // The target amount and unit are shown with a space between them. For example, maxProgress
        // 30 gives "30 " followed by progressUnit.
        binding.missionReadName.setText("${benefitItem.maxProgress} ${benefitItem?.progressUnit}")
        // A received reward is dimmed to 30% opacity, marked finished, and shows the button image
        // instead of the target.
        if (benefitItem.statusCode == "already_received") {
            binding.missionFinish.visibility = View.VISIBLE
            binding.missionRewardValue.alpha = 0.3f
            binding.missionRewardValueParent.isSelected = false
            binding.missionDailyButton.setBackgroundResource(R.drawable.button_mission_daily_finish)
            binding.missionDailyButtonImage.visibility = View.VISIBLE
            binding.missionDailyButtonText.visibility = View.GONE
            binding.missionReadName.visibility = View.GONE
        } else {
            binding.missionFinish.visibility = View.GONE
            // Full opacity is restored here because a recycled cell may still be dimmed from a
            // received item.
            binding.missionRewardValue.alpha = 1f
            // A pending reward uses the pending marker and a transparent button, and shows the
            // target text.
            if (benefitItem.statusCode == "hang_in_the_air") {
                binding.missionRewardPoint.background =
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_mission_reward_pending)
                binding.missionRewardValueParent.isSelected = false
                binding.missionDailyButton.setBackgroundResource(R.color.transparent)
                binding.missionDailyButtonImage.visibility = View.GONE
                binding.missionDailyButtonText.visibility = View.GONE
                binding.missionReadName.visibility = View.VISIBLE
            } else if (benefitItem.statusCode == "receive") {
                binding.missionRewardPoint.background =
                    androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_mission_reward_ready)
                binding.missionRewardValueParent.isSelected = true
                binding.missionDailyButton.setBackgroundResource(R.drawable.bg_btn_primary)
                binding.missionDailyButtonImage.visibility = View.GONE
                binding.missionDailyButtonText.visibility = View.VISIBLE
                binding.missionReadName.visibility = View.GONE
            }
        }
        // Both progress bars are set for every status, using the item's own max and progress
        // values.
        binding.startReadProgress.max = benefitItem.startReadMax
        binding.startReadProgress.progress = benefitItem.startReadProgress
        binding.endReadProgress.max = benefitItem.endReadMax
        binding.endReadProgress.progress = benefitItem.endReadProgress
        binding.missionDailyButton.setOnClickListener { readingClickedListener?.invoke(benefitItem) }
    }
}
