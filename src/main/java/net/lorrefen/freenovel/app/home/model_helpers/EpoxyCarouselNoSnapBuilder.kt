/*
 * Builds a no-snap carousel model through a Kotlin DSL. The builder collects the child models
 * added inside the block into its own list. After each add it pushes that whole list to the
 * wrapped model. Every setter forwards its value to the wrapped model and returns that model
 * rather than the builder, so any chained call after the first runs on the model directly. The
 * extension function in the sibling file reads the wrapped model once the block has run and adds
 * it to the outer collector.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselNoSnap
import app.home.epoxy.CarouselNoSnapModel
import app.home.epoxy.CarouselNoSnapModelBuilder

/**
 * Each builder creates a new model unless one is passed in. The model is internal so that the
 * extension function in this module can read it after the block has run.
 */
class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : ModelCollector, CarouselNoSnapModelBuilder {

    /**
     * Holds only the children passed to add. Calls to models() never write into this list.
     */
    private val models: MutableList<EpoxyModel<*>> = ArrayList()

    /**
     * Re-sends the full list after every append. Adding a and then b calls models([a]) and then
     * models([a, b]), so the model is up to date after each step.
     */
    infix override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.models(models)
    }

    override fun hasFixedSize(hasFixedSize: kotlin.Boolean): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.hasFixedSize(hasFixedSize)
        return carouselNoSnapModel
    }

    override fun id(id: kotlin.Long): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(id)
        return carouselNoSnapModel
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: kotlin.Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.initialPrefetchItemCount(initialPrefetchItemCount)
        return carouselNoSnapModel
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.itemDecoration(itemDecoration)
        return carouselNoSnapModel
    }

    /**
     * Sets the model's list directly and leaves the builder's own list unchanged. A later add
     * therefore sends only the children collected through add, not the ones given here.
     */
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.models(models)
        return carouselNoSnapModel
    }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: kotlin.Float): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.numViewsToShowOnScreen(numViewsToShowOnScreen)
        return carouselNoSnapModel
    }

    override fun onBind(onModelBoundListener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.onBind(onModelBoundListener)
        return carouselNoSnapModel
    }

    override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.onUnbind(onModelUnboundListener)
        return carouselNoSnapModel
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.onVisibilityChanged(onModelVisibilityChangedListener)
        return carouselNoSnapModel
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.onVisibilityStateChanged(onModelVisibilityStateChangedListener)
        return carouselNoSnapModel
    }

    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.padding(padding)
        return carouselNoSnapModel
    }

    override fun paddingDp(paddingDp: kotlin.Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.paddingDp(paddingDp)
        return carouselNoSnapModel
    }

    override fun paddingRes(paddingRes: kotlin.Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.paddingRes(paddingRes)
        return carouselNoSnapModel
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.spanSizeOverride(spanSizeOverride)
        return carouselNoSnapModel
    }

    /**
     * Each id overload passes its arguments unchanged to the matching id method on the model.
     */
    override fun id(id1: kotlin.Long, id2: kotlin.Long): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(id1, id2)
        return carouselNoSnapModel
    }

    override fun id(key: kotlin.CharSequence?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(key)
        return carouselNoSnapModel
    }

    override fun id(key: kotlin.CharSequence?, id: kotlin.Long): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(key, id)
        return carouselNoSnapModel
    }

    override fun id(
        key: kotlin.CharSequence?,
        vararg otherKeys: kotlin.CharSequence?
    ): CarouselNoSnapModelBuilder {
        // The spread operator passes the extra keys as separate vararg values instead of as one
        // array argument.
        carouselNoSnapModel.id(key, *otherKeys)
        return carouselNoSnapModel
    }

    /**
     * Spreads the numeric keys in the same way, so each one reaches the model as its own vararg
     * value.
     */
    override fun id(vararg keys: kotlin.Number?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(*keys)
        return carouselNoSnapModel
    }
}
