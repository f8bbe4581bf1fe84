/*
 * Shows one watch-ad reward cell. bind() writes the reward with a plus sign, and dims the value
 * with a finished mark when showNum is 0.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.welfare2.AdsItem
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.MissionRewardItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT, fullSpan = false)
class MissionWatchAdItem(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: MissionRewardItemBinding by lazy {
        MissionRewardItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var ad: AdsItem

    @AfterPropsSet
    fun bind() {
        binding.missionRewardValue.text = "+${ad.reward}"
        // Only showNum exactly 0 counts as finished. Every other value, including negatives, shows
        // the value at full opacity.
        if (ad.showNum == 0) {
            binding.missionFinish.visibility = View.VISIBLE
            binding.missionRewardValue.alpha = 0.3f
        } else {
            binding.missionFinish.visibility = View.GONE
            binding.missionRewardValue.alpha = 1f
        }
    }
}
