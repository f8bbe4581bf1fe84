/*
 * A FrameLayout that shows a vertical list of the Epoxy models it is given, using a private
 * controller. setModels stores the list and passes it to the controller, which keeps it and
 * requests a rebuild. The controller's buildModels then adds exactly that stored list.
 */
package net.lorrefen.freenovel.app.bookdetail.topfans.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DailyListBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

class TopFansItemGroup(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * Lazy, but init reads it, so the layout is inflated into this view during construction.
     */
    private val binding: DailyListBinding by lazy {
        DailyListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val controller = object : EpoxyController() {
        private var currentModels: List<out EpoxyModel<*>>? = null
        override fun buildModels() {
            add(currentModels!!)
        }

        fun setModels(models: List<out EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }
    }

    private var models: List<out EpoxyModel<*>> = emptyList()

    init {
        // LinearLayoutManager is vertical by default, so the models stack top to bottom.
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.setController(controller)
    }

    fun setModels(models: List<out EpoxyModel<*>>) {
        this.models = models
        controller.setModels(models)
    }
}
