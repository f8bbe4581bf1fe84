/*
 * Renders a titled vertical list as one full-width row in an Epoxy list. The parent passes in
 * ready-made child models and a title. Once every prop is set, bind() writes the title and hands
 * the models to an inner controller, which drives the nested RecyclerView.
 */
package net.lorrefen.freenovel.app.rewards.mission.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.binding.DailyBinding
import app.model.BenefitItem

@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    fullSpan = true
)
class MissionDailyGroup(context: Context) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: DailyBinding by lazy {
        DailyBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * The inner controller keeps the last list it was given and rebuilds from it. buildModels
     * reads currentModels with !!, so a build must not run before setModels has stored a list.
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
    var dailyListener: ((item: BenefitItem) -> Unit)? = null

    @ModelProp
    lateinit var title: String

    /**
     * The layout manager and controller are attached once, at construction, so every later bind
     * only swaps models.
     */
    init {
        binding.rvDaily.layoutManager = LinearLayoutManager(context)
        binding.rvDaily.setController(controller)
    }

    /**
     * Epoxy calls this after all props are assigned, so the lateinit title is set by the time it
     * is read here.
     */
    @AfterPropsSet
    fun bind() {
        binding.tvDailyTitle.setText(title)
        controller.setModels(models)
    }
}
