package epoxy

import com.airbnb.epoxy.EpoxyController
import searchmodels.HotSearchBookModel

/** Adds one hot-search book row to the controller, set up by [modelInitializer]. */
inline fun EpoxyController.hotSearchBookItem(modelInitializer: HotSearchBookModel.() -> Unit) {
    HotSearchBookModel().apply(modelInitializer).addTo(this)
}
