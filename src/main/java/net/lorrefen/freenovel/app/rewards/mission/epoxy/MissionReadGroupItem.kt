/*
 * Shows the reading-task card, with a horizontal list filled by an inner Epoxy controller from the
 * models prop. The scalar props decide the header text, whether the card looks complete or active,
 * and which cell the list scrolls to. bind() pushes the models first, then sets the title, then
 * picks the card state and any scroll. The button only forwards clicks to readingClickedListener.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.ReadMissionCardBinding
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.manager.CenterLayoutManager

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT, fullSpan = true)
class MissionReadGroupItem(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: ReadMissionCardBinding by lazy {
        ReadMissionCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Stores the latest model list and rebuilds from it. buildModels reads currentModels with !!,
     * so it depends on setModels running first.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    @ModelProp
    var models: List<EpoxyModel<*>> = emptyList()

    @ModelProp
    var totalReward: Int = 0

    /**
     * -1 works as a "no value" marker here and in pendingPos and firstReadyPos.
     */
    @ModelProp
    var buttonState: Int = -1

    @ModelProp
    var pendingPos: Int = -1

    @ModelProp
    var firstReadyPos: Int = -1

    @ModelProp
    var readingClickedListener: (() -> Unit)? = null

    init {
        binding.rvWatchAd.layoutManager = CenterLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL, false,
        )
        binding.rvWatchAd.adapter = controller.adapter
    }

    @AfterPropsSet
    fun bind() {
        controller.setModels(models)
        // A zero or negative total leaves the title text as it was.
        if (totalReward > 0) {
            binding.tvDailyTitle.text =
                binding.tvDailyTitle.context.getString(R.string.mission_reading_task_title,totalReward)
        }
        // The complete state applies only when both buttonState and pendingPos are -1. If either
        // one holds another value, the card shows the active button and the list.
        if (buttonState == -1 && pendingPos == -1) {
            binding.missionReadButton.visibility = View.GONE
            binding.readMissionComplete.visibility = View.VISIBLE
            binding.rvWatchAd.visibility = View.GONE
        } else {
            binding.missionReadButton.visibility = View.VISIBLE
            binding.readMissionComplete.visibility = View.GONE
            binding.rvWatchAd.visibility = View.VISIBLE
            binding.missionReadButton.setText(context.getString(R.string.mission_daily_go))
            binding.missionReadButton.setTextColor(Color.parseColor("#FFFA8E57"))
            binding.missionReadButton.background =
                androidx.core.content.ContextCompat.getDrawable(context, R.drawable.button_mission_go_read)
            // A ready cell wins over a pending one. For example, firstReadyPos -1 and pendingPos 4
            // give 4. If both are negative, pos is 0.
            val pos = if (firstReadyPos >= 0) {
                firstReadyPos
            } else if (pendingPos >= 0) {
                pendingPos
            } else {
                0
            }
            // Position 0 is already the start of the list, so no scroll is made for it.
            if (pos > 0) {
                with(binding.rvWatchAd) {
                    val manager = layoutManager as CenterLayoutManager
                    // The scroll goes to the chosen position.
                    val scrollPos = pos
                    layoutManager?.let {
                        // Posting defers the scroll until the current UI work has finished. The
                        // list first jumps to the cell, then runs the layout manager's smooth
                        // scroll to the same cell.
                        post {
                            it.scrollToPosition(scrollPos)
                            manager.smoothScrollToPosition(this, RecyclerView.State(), scrollPos)
                        }
                    }
                }
            }
        }
    }

    @AfterPropsSet
    fun bindEvent() {
        binding.missionReadButton.setOnClickListener { readingClickedListener?.invoke() }
    }
}
