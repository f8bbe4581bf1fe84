/*
 * Declares the chainable setters of a CarouselNoSnapModel builder, whose bind, unbind and
 * visibility listeners are typed over CarouselNoSnapModel and its CarouselNoSnap view. Each
 * abstract setter returns the builder for chaining. The withId and withSpanSizeOverride defaults
 * only forward to id and spanSizeOverride with the same arguments and drop the builder the call
 * returns. An id can be given as one or two longs, as a key with a long or with further keys, or
 * as any numbers.
 */
package app.home.epoxy

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselNoSnap

/**
 * The builder calls of a CarouselNoSnapModel; each returns the builder for chaining. The withId
 * forms set the id without returning it.
 */
interface CarouselNoSnapModelBuilder {
    fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder
    fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder
    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder
    fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder
    fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder
    fun onBind(onModelBoundListener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onUnbind(onModelUnboundListener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder
    fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder
    fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder
    fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder
    fun id(id: Long): CarouselNoSnapModelBuilder
    fun id(id1: Long, id2: Long): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?, id: Long): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapModelBuilder
    fun id(vararg keys: Number?): CarouselNoSnapModelBuilder

    /**
     * Forwards to id(Long), because a single Long argument matches only that overload.
     */
    fun withId(id: Long) {
        id(id)
    }

    fun withId(id1: Long, id2: Long) {
        id(id1, id2)
    }

    /**
     * A lone key resolves to id(CharSequence?) rather than the vararg form, since Kotlin prefers
     * the overload without varargs when both fit.
     */
    fun withId(key: CharSequence?) {
        id(key)
    }

    /**
     * A Long second argument fits only id(CharSequence?, Long), because Long is not a
     * CharSequence.
     */
    fun withId(key: CharSequence?, id: Long) {
        id(key, id)
    }

    /**
     * The spread passes each element of otherKeys as its own vararg argument, since the array
     * itself is not a CharSequence and would not match.
     */
    fun withId(key: CharSequence?, vararg otherKeys: CharSequence?) {
        id(key, *otherKeys)
    }

    /**
     * The spread keeps the Number? elements, so the call resolves to the vararg Number overload
     * even for two Long values, e.g. withId(1L, 2L).
     */
    fun withId(vararg ids: Number?) {
        id(*ids)
    }

    fun withSpanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?) {
        spanSizeOverride(spanSizeOverride)
    }
}
