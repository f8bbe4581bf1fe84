/*
 * A custom card for the "watch ads" mission. It has a horizontal Epoxy list of ad slots plus a
 * status area that switches between a prompt, a cooldown timer and a completed button. Callers
 * must set adsGroup and the models first and then call render(). render() pushes the models to the
 * inner controller, fills the title and picks a status layout from adsGroup.state. When the
 * cooldown timer ends, timerFinishedListener is called so the owner can refresh.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

import app.binding.MissionAdCardBinding as MissionAdsGroupBinding

import listeners.ViewClickListener

import app.welfare2.AdsGroup
import app.welfare2.AdsItem

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.manager.CenterLayoutManager

class MissionAdsGroupItem(context: Context) : FrameLayout(context, null, 0) {

    var timerFinishedListener: (() -> Unit)? = null

    var adClickedListener: ((AdsItem) -> Unit)? = null

    /**
     * render reads this, so it must be assigned before the first render call.
     */
    lateinit var adsGroup: AdsGroup

    /**
     * The layout is inflated with attach=false and then added by hand through addView. The first
     * access in init attaches it.
     */
    private val bindingLazy: Lazy<MissionAdsGroupBinding> = lazy {
        MissionAdsGroupBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad_layout, this, false).also { addView(it) })
    }
    private val binding: MissionAdsGroupBinding
        get() = bindingLazy.value

    /**
     * buildModels adds currentModels with !!, so it relies on setModels having stored a list
     * before a build runs. setModels triggers that build.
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

    /**
     * Models are held here and only reach the controller on the next render.
     */
    private var models: List<EpoxyModel<*>> = emptyList()

    init {
        // setup watch ad rv
        val watchAdsRv = binding.watchAdsRv
        // The ad list scrolls horizontally through a CenterLayoutManager and is driven by the
        // controller's adapter.
        watchAdsRv.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        watchAdsRv.adapter = controller.adapter
    }

    fun render() {
        controller.setModels(models)
        binding.missionTitleWatchAdsTv.text = context.getString(
            R.string.mission_check_in_watch_ad,
            adsGroup.totalReward
        )
        val adInfo = adsGroup.lastAd
        // State 2 means cooling down and shows the timer. State 1 means done and shows the
        // completed button. Any other value, including DEFAULT_STATE 0, shows the prompt.
        when (adsGroup.state) {
            2 -> {
                binding.missionWatchAdTv.visibility = View.GONE
                binding.missionLimitWatchAdTimerView.visibility = View.VISIBLE
                binding.missionWatchAdCompletedTv.visibility = View.GONE
                binding.missionLimitWatchAdTimerView.onTimerFinishListener = {
                    timerFinishedListener?.invoke()
                }
                binding.missionLimitWatchAdTimerView.setTimePatterIsMinAndSecond(true)
                // The pattern formats two zero-padded fields. For example, 1 and 30 display as
                // 01:30.
                binding.missionLimitWatchAdTimerView.setTimePattern("%1\$02d:%2\$02d")
                binding.missionLimitWatchAdTimerView.setLimitDuring(adsGroup.cooldownSeconds)
                binding.missionLimitWatchAdTimerView.start()
                // nextIndex and the layout manager are handed to a posted runnable, so that work
                // runs after the current layout pass.
                binding.watchAdsRv.run {
                    val manager = layoutManager as CenterLayoutManager
                    val position = adsGroup.nextIndex
                    layoutManager?.let {
                        post(androidx.activity.n_2(it, position, manager, this))
                    }
                }
            }
            1 -> {
                binding.missionWatchAdTv.visibility = View.GONE
                binding.missionLimitWatchAdTimerView.visibility = View.GONE
                binding.missionWatchAdCompletedTv.visibility = View.VISIBLE
                binding.watchAdsRv.run {
                    val manager = layoutManager as CenterLayoutManager
                    val position = adsGroup.nextIndex
                    layoutManager?.let {
                        post(androidx.activity.n_2(it, position, manager, this))
                    }
                }
            }
            else -> {
                binding.missionWatchAdTv.visibility = View.VISIBLE
                binding.missionLimitWatchAdTimerView.visibility = View.GONE
                binding.missionWatchAdCompletedTv.visibility = View.GONE
            }
        }
        // The click listener is bound in every state, even when the button is hidden, and it
        // captures lastAd as it was at this render.
        binding.missionWatchAdCompletedTv.setOnClickListener(ViewClickListener(19, adInfo, this))
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

// The card binding's views under the names this row reads them by.
private val MissionAdsGroupBinding.watchAdsRv get() = watchAdList
private val MissionAdsGroupBinding.missionTitleWatchAdsTv get() = dailyTitleText
private val MissionAdsGroupBinding.missionWatchAdTv get() = adFinishIcon
private val MissionAdsGroupBinding.missionLimitWatchAdTimerView get() = adTimer
private val MissionAdsGroupBinding.missionWatchAdCompletedTv get() = adCompleteButton
