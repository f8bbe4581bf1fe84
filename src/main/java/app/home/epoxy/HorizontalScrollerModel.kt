/*
 * Describes one horizontal book-scroller row for an Epoxy controller, carrying a required
 * StoreRecommend and two optional click callbacks. Builder methods store the values, and addTo
 * rejects a model whose recommend was never set. bind copies the three values onto a
 * HorizontalScroller, then a asks the view to refresh its content. When the view was last bound to
 * another model of this class, the two-argument bind writes only what differs, and unbind drops
 * the callbacks and the view's touch listener.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.p0_2
import app.model.StoreRecommend
import net.lorrefen.freenovel.app.home.epoxy_models.HorizontalScroller
import java.util.BitSet

class HorizontalScrollerModel_ : EpoxyModel<HorizontalScroller>(), p0_2<HorizontalScroller> {
    /**
     * Required: entity sets bit 0 even when passed null, which passes addTo, but binding
     * dereferences this with !! and throws on null.
     */
    @JvmField
    var recommend: StoreRecommend? = null

    // Each bit marks an attribute that was set explicitly.
    @JvmField
    val assignedAttributes: BitSet = BitSet(3)

    /**
     * Book-click callback, set by bookClickListener and compared only by whether it is null.
     */
    @JvmField
    var listener: ((String, StoreRecommend) -> Unit)? = null

    /**
     * Set by actionClickListener and handed to the view as its audioListener.
     */
    @JvmField
    var audioListener: ((String, StoreRecommend) -> Unit)? = null

    /**
     * Runs after binding so refreshContent sees the recommend just written to the view.
     */
    override fun a(position: Int, view: HorizontalScroller) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.refreshContent()
    }

    /**
     * Throws after the model is added if entity was never called.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    /**
     * Only checks that the model was not mutated since it was added.
     */
    override fun b(position: Int, view: HorizontalScroller) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Writes only the three fields; the view's list is refreshed by a, not here.
     */
    override fun bind(view: HorizontalScroller) {
        view.listener = listener
        view.recommend = recommend!!
        view.audioListener = audioListener
    }

    /**
     * Built in code at full width and wrap-content height, so no layout resource is involved.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view: View = HorizontalScroller(context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Stores the recommend and marks bit 0 so addTo accepts the model.
     */
    fun entity(recommend: StoreRecommend?): HorizontalScrollerModel_ {
        assignedAttributes.set(0)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun bookClickListener(listener: ((String, StoreRecommend) -> Unit)?): HorizontalScrollerModel_ {
        onMutation()
        this.listener = listener
        return this
    }

    fun actionClickListener(listener: ((String, StoreRecommend) -> Unit)?): HorizontalScrollerModel_ {
        onMutation()
        this.audioListener = listener
        return this
    }

    fun withId(id: String): HorizontalScrollerModel_ {
        super.id(id)
        return this
    }

    /**
     * Equal when the base state and recommend match and each callback is present in both or absent
     * in both, so two different non-null lambdas compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HorizontalScrollerModel_ || !super.equals(other)) {
            return false
        }
        return recommend == other.recommend
                && (listener == null) == (other.listener == null)
                && (audioListener == null) == (other.audioListener == null)
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): HorizontalScrollerModel_ {
        super.spanSizeOverride(callback)
        return this
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Always takes the full row when placed in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Hashes the same fields as equals, with each callback reduced to 1 or 0, so equal models hash
     * alike.
     */
    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151
        return ((result + (recommend?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)) * 31 +
                (if (audioListener != null) 1 else 0)
    }

    override fun hide(): EpoxyModel<HorizontalScroller> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<HorizontalScroller> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<HorizontalScroller> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: HorizontalScroller
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: HorizontalScroller) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Clears bit 0 as well, so a reset model needs entity again before addTo.
     */
    override fun reset(): EpoxyModel<HorizontalScroller> {
        assignedAttributes.clear()
        recommend = null
        listener = null
        audioListener = null
        super.reset()
        return this
    }

    /**
     * Asks Epoxy to save and restore this view's state across rebinding.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    override fun show(): EpoxyModel<HorizontalScroller> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<HorizontalScroller> {
        super.spanSizeOverride(callback)
        return this
    }

    /**
     * Prints only recommend; the callbacks are left out.
     */
    override fun toString(): String {
        return "HorizontalScrollerModel_{recommend_StoreRecommend=" + recommend + "}" + super.toString()
    }

    /**
     * Drops both callbacks so a recycled view holds none of this model's lambdas, and detaches the
     * view's touch listener.
     */
    override fun unbind(view: HorizontalScroller) {
        super.unbind(view)
        view.listener = null
        view.audioListener = null
        view.detachTouchListener()
    }

    override fun id(vararg ids: Number?): EpoxyModel<HorizontalScroller> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<HorizontalScroller> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<HorizontalScroller> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<HorizontalScroller> {
        super.id(key)
        return this
    }

    /**
     * For a previous model of another type everything is written as in bind. Otherwise a callback
     * is replaced only when it goes from null to non-null or back, so swapping one lambda for
     * another keeps the old one on the view.
     */
    override fun bind(view: HorizontalScroller, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is HorizontalScrollerModel_) {
            view.listener = listener
            view.recommend = recommend!!
            view.audioListener = audioListener
            return
        }
        val listener = this.listener
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            view.listener = listener
        }
        // Uses StoreRecommend equality; an equal recommend keeps the one the view already has.
        if (recommend != previouslyBoundModel.recommend) {
            view.recommend = recommend!!
        }
        val audioListener = this.audioListener
        if ((audioListener == null) != (previouslyBoundModel.audioListener == null)) {
            view.audioListener = audioListener
        }
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<HorizontalScroller> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<HorizontalScroller> {
        super.id(key, id)
        return this
    }
}
