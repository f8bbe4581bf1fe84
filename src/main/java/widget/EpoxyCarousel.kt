package widget

import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.ModelCollector

/** Adds a horizontal carousel of models set up by the block. */
inline fun ModelCollector.carousel(modelInitializer: CarouselModel_.() -> Unit) {
    add(CarouselModel_().apply { modelInitializer() })
}
