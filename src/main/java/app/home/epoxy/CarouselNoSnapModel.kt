/*
 * Binds a CarouselNoSnap view that holds a list of nested Epoxy models, configured through a chain
 * of builder setters that each call onMutation, store a value and return this. Setters for
 * mutually exclusive options also record the latest choice in assignedFlags. Bits 2 and 3 choose
 * between visible-count and prefetch sizing, bits 4 to 6 choose the padding form, and bit 7 marks
 * that models were given. addTo rejects a model without models, a full bind applies every
 * property, and a bind against a previous model reapplies only what differs. reset restores every
 * field to its default so the instance can be reused.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.p0_2
import java.util.BitSet
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselNoSnap

class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), p0_2<CarouselNoSnap>, CarouselNoSnapModelBuilder {
    var models: List<EpoxyModel<*>>? = null
    /**
     * Each group is exclusive: setting one bit clears the others in its group, so only the most
     * recent choice applies at bind time. Bit 7 stands alone and is what addTo checks.
     */
    val assignedFlags = BitSet(8)
    var itemDecoration: RecyclerView.ItemDecoration? = null
    var hasFixedSize = false
    var numViewsToShowOnScreen = 0f
    var initialPrefetchItemCount = 0
    var paddingRes = 0
    /**
     * When no padding form is chosen, bind passes this value to setPaddingDp as it stands.
     */
    var paddingDp = -1
    var padding: Carousel.Padding? = null
    var onBoundListener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>? = null
    var onUnboundListener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>? = null
    var onVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>? = null
    var onVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>? = null

    override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModel {
        onMutation()
        this.hasFixedSize = hasFixedSize
        return this
    }

    /**
     * Choosing the visible count drops any prefetch choice. For example,
     * initialPrefetchItemCount(4) followed by numViewsToShowOnScreen(2.5f) leaves only bit 2 set,
     * so bind calls setNumViewsToShowOnScreen(2.5f) and ignores the 4.
     */
    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModel {
        assignedFlags.set(2)
        assignedFlags.clear(3)
        onMutation()
        this.numViewsToShowOnScreen = numViewsToShowOnScreen
        return this
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModel {
        assignedFlags.set(3)
        assignedFlags.clear(2)
        onMutation()
        this.initialPrefetchItemCount = initialPrefetchItemCount
        return this
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModel {
        onMutation()
        this.itemDecoration = itemDecoration
        return this
    }

    /**
     * The other two padding fields keep their stored values, but bind ignores them once their
     * flags are cleared.
     */
    override fun paddingRes(paddingRes: Int): CarouselNoSnapModel {
        assignedFlags.set(4)
        assignedFlags.clear(5)
        assignedFlags.clear(6)
        onMutation()
        this.paddingRes = paddingRes
        return this
    }

    override fun paddingDp(paddingDp: Int): CarouselNoSnapModel {
        assignedFlags.set(5)
        assignedFlags.clear(4)
        assignedFlags.clear(6)
        onMutation()
        this.paddingDp = paddingDp
        return this
    }

    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModel {
        assignedFlags.set(6)
        assignedFlags.clear(4)
        assignedFlags.clear(5)
        onMutation()
        this.padding = padding
        return this
    }

    /**
     * This is the only setter that sets bit 7, so skipping it makes addTo throw.
     */
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModel {
        assignedFlags.set(7)
        onMutation()
        this.models = models
        return this
    }

    override fun onBind(onModelBoundListener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModel {
        onMutation()
        onBoundListener = onModelBoundListener
        return this
    }

    override fun onUnbind(onModelUnboundListener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModel {
        onMutation()
        onUnboundListener = onModelUnboundListener
        return this
    }

    override fun onVisibilityChanged(onModelVisibilityChangedListener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModel {
        onMutation()
        onVisibilityChangedListener = onModelVisibilityChangedListener
        return this
    }

    override fun onVisibilityStateChanged(onModelVisibilityStateChangedListener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModel {
        onMutation()
        onVisibilityStateChangedListener = onModelVisibilityStateChangedListener
        return this
    }

    // After binding: replaces the view's item decorations with its current one
    override fun a(position: Int, view: CarouselNoSnap) {
        // Epoxy compares the model's current hash with the one taken when it was added and throws
        // on a mismatch, so setters must not be called while the model is bound.
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position
        )
        view.apply {
            // Each removal takes index 0 because the remaining decorations shift down. repeat
            // reads itemDecorationCount once, so exactly the original number are removed before at
            // most one is added.
            repeat(itemDecorationCount) { removeItemDecorationAt(0) }
            itemDecoration?.let { addItemDecoration(it) }
        }
        onBoundListener?.onModelBound(this, view, position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after super.addTo, so the model is already added by the time a missing
        // models value throws.
        if (!assignedFlags[7]) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    // Before binding
    override fun b(position: Int, view: CarouselNoSnap) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(view: CarouselNoSnap) {
        applyProperties(view)
    }

    override fun buildView(parent: ViewGroup): View {
        return CarouselNoSnap(parent.context).also { it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    fun applyProperties(
        view: CarouselNoSnap
    ) {
        // Within each group the set flag decides which setter runs. With no flag set, the defaults
        // are applied: paddingDp of -1 and numViewsToShowOnScreen of 0f.
        if (assignedFlags[4]) {
            view.setPaddingRes(paddingRes)
        } else if (assignedFlags[5]) {
            view.setPaddingDp(paddingDp)
        } else if (assignedFlags[6]) {
            view.setPadding(padding)
        } else {
            view.setPaddingDp(paddingDp)
        }
        view.setHasFixedSize(hasFixedSize)
        if (assignedFlags[2]) {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        } else if (assignedFlags[3]) {
            view.setInitialPrefetchItemCount(initialPrefetchItemCount)
        } else {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        }
        // The !! holds once addTo has passed, because bit 7 is set only by models(), which takes a
        // non-null list.
        view.setModels(models!!)
        // This only stores the decoration on the view; the after-bind hook a is what removes the
        // old decorations and adds this one to the list.
        view.itemDecoration = itemDecoration
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CarouselNoSnapModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Only whether a decoration is set counts toward equality, not which decoration it is.
        if (itemDecoration == null != (other.itemDecoration == null)) {
            return false
        }
        if (hasFixedSize != other.hasFixedSize) {
            return false
        }
        // compareTo treats NaN as equal to NaN and 0f as different from -0f, unlike ==.
        if (other.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
            return false
        }
        if (initialPrefetchItemCount != other.initialPrefetchItemCount) {
            return false
        }
        if (paddingRes != other.paddingRes) {
            return false
        }
        if (paddingDp != other.paddingDp) {
            return false
        }
        if (padding != other.padding) {
            return false
        }
        // Lists compare by content, so a new list that holds equal models keeps the two carousel
        // models equal.
        if (if (models != null) models != other.models else other.models != null) {
            return false
        }
        return true
    }

    /**
     * The withId overloads forward to super.id and return nothing, while the id overloads further
     * down return this as CarouselNoSnapModel so calls can keep chaining.
     */
    override fun withId(id: Long) {
        super.id(id)
    }

    override fun withId(id1: Long, id2: Long) {
        super.id(id1, id2)
    }

    /**
     * The view is built in code by buildView, so there is no layout resource; layout() throws for
     * the same reason.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    /**
     * The carousel always takes the full row when placed in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun withId(key: CharSequence?) {
        super.id(key)
    }

    override fun hashCode(): Int {
        // This hashes the same fields as equals, and itemDecoration again counts only by presence.
        // Epoxy's bind-time validation relies on this hash.
        var result = super.hashCode()
        // 31^5
        result = 28629151 * result + if (itemDecoration != null) 1 else 0
        result = 31 * result + if (hasFixedSize) 1 else 0
        // 0f adds 0 directly; any other value adds its raw float bits.
        result = 31 * result + if (numViewsToShowOnScreen != 0f) java.lang.Float.floatToIntBits(
            numViewsToShowOnScreen
        ) else 0
        result = 31 * result + initialPrefetchItemCount
        result = 31 * result + paddingRes
        result = 31 * result + paddingDp
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + if (models != null) models.hashCode() else 0
        return result
    }

    override fun hide(): EpoxyModel<CarouselNoSnap> {
        super.hide()
        return this
    }

    override fun withId(key: CharSequence?, id: Long) {
        super.id(key, id)
    }

    override fun id(id: Long): CarouselNoSnapModel {
        super.id(id)
        return this
    }

    override fun withId(key: CharSequence?, vararg otherKeys: CharSequence?) {
        super.id(key, *otherKeys)
    }

    override fun withId(vararg ids: Number?) {
        super.id(*ids)
    }

    override fun withSpanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?) {
        super.spanSizeOverride(spanSizeOverride)
    }

    override fun layout(layoutRes: Int): EpoxyModel<CarouselNoSnap> {
        throw UnsupportedOperationException(
            "Layout resources are unsupported with programmatic views."
        )
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: CarouselNoSnap
    ) {
        // The caller's listener runs before the base class handles the visibility change.
        onVisibilityChangedListener?.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth)
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselNoSnap) {
        onVisibilityStateChangedListener?.onVisibilityStateChanged(this, view, visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<CarouselNoSnap> {
        // Clearing every flag makes the next bind fall back to the default padding and sizing
        // setters, and makes addTo fail until models() is called again.
        assignedFlags.clear()
        itemDecoration = null
        hasFixedSize = false
        numViewsToShowOnScreen = 0f
        initialPrefetchItemCount = 0
        paddingRes = 0
        paddingDp = -1
        padding = null
        models = null
        onBoundListener = null
        onUnboundListener = null
        onVisibilityChangedListener = null
        onVisibilityStateChangedListener = null
        super.reset()
        return this
    }

    /**
     * Epoxy then saves and restores the carousel's view state, such as its scroll position, across
     * recycling.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    override fun show(): EpoxyModel<CarouselNoSnap> {
        super.show()
        return this
    }

    override fun spanSizeOverride(spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModel {
        super.spanSizeOverride(spanSizeOverride)
        return this
    }

    override fun toString(): String {
        return (
            "CarouselNoSnapModel_{" +
                "itemDecoration_ItemDecoration=" +
                itemDecoration +
                ", hasFixedSize_Boolean=" +
                hasFixedSize +
                ", numViewsToShowOnScreen_Float=" +
                numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" +
                initialPrefetchItemCount +
                ", paddingRes_Int=" +
                paddingRes +
                ", paddingDp_Int=" +
                paddingDp +
                ", padding_Padding=null" +
                ", models_List=" +
                models +
                "}" +
                super.toString()
            )
    }

    override fun unbind(view: CarouselNoSnap) {
        super.unbind(view)
        // The unbind listener runs after the base unbind, and before the view's decoration and
        // contents are cleared below.
        onUnboundListener?.onModelUnbound(this, view)
        // Clears the decoration, cancels any pending model build and detaches the adapter so the
        // recycled view keeps no reference to this model's data.
        view.itemDecoration = null
        view.clear()
    }

    override fun bind(view: CarouselNoSnap, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type gives nothing to diff against, so every property is
        // applied as in a full bind.
        if (previouslyBoundModel !is CarouselNoSnapModel) {
            applyProperties(view)
            return
        }
        if (assignedFlags[4]) {
            if (paddingRes != previouslyBoundModel.paddingRes) {
                view.setPaddingRes(paddingRes)
            }
        } else if (assignedFlags[5]) {
            if (paddingDp != previouslyBoundModel.paddingDp) {
                view.setPaddingDp(paddingDp)
            }
        } else if (assignedFlags[6]) {
            // Explicit padding is reapplied only when the old model did not already use the same one.
            if (!previouslyBoundModel.assignedFlags[6] || padding != previouslyBoundModel.padding) {
                view.setPadding(padding)
            }
        } else {
            // With no padding flag now set, the default is reapplied only if the old model had
            // chosen a padding form. For example, old paddingDp(8) with no choice now runs
            // setPaddingDp(-1); if neither model chose one, nothing runs.
            if (previouslyBoundModel.assignedFlags[4] ||
                previouslyBoundModel.assignedFlags[5] ||
                previouslyBoundModel.assignedFlags[6]
            ) {
                view.setPaddingDp(paddingDp)
            }
        }
        // hasFixedSize is not in a flag group, so it is reapplied whenever the value differs.
        if (hasFixedSize != previouslyBoundModel.hasFixedSize) {
            view.setHasFixedSize(hasFixedSize)
        }
        // Each sizing branch compares only its own field. Switching from prefetch on the old model
        // to a visible count on this one still calls the setter only when the two counts differ.
        if (assignedFlags[2]) {
            if (previouslyBoundModel.numViewsToShowOnScreen.compareTo(numViewsToShowOnScreen) != 0) {
                view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
            }
        } else if (assignedFlags[3]) {
            if (initialPrefetchItemCount != previouslyBoundModel.initialPrefetchItemCount) {
                view.setInitialPrefetchItemCount(initialPrefetchItemCount)
            }
        } else {
            // The default visible count is reapplied only if the old model had chosen a sizing
            // option; this mirrors the padding fallback above.
            if (previouslyBoundModel.assignedFlags[2] ||
                previouslyBoundModel.assignedFlags[3]
            ) {
                view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
            }
        }
        // setModels runs only when the lists differ by equals; the !! again relies on addTo having
        // required models.
        if (models != previouslyBoundModel.models) {
            view.setModels(models!!)
        }
        // The decoration is reassigned only when one model has a decoration and the other does
        // not.
        if (itemDecoration == null != (previouslyBoundModel.itemDecoration == null)) view.itemDecoration =
            itemDecoration
    }

    /**
     * This returns this so that a vararg id call can keep chaining with the carousel's own
     * setters.
     */
    override fun id(vararg ids: Number?): CarouselNoSnapModel {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<CarouselNoSnap> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): CarouselNoSnapModel {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): CarouselNoSnapModel {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): CarouselNoSnapModel {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): CarouselNoSnapModel {
        super.id(key, id)
        return this
    }
}
