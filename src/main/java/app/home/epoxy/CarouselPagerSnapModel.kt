/*
 * Describes a horizontal carousel row for an Epoxy controller. Builder methods store values in
 * fields and mark bits in assignedAttributes, and addTo rejects a model without models.
 * bindViewProperties then writes every attribute onto a CarouselPagerSnap. When the view was last
 * bound to another model of this class, the two-argument bind compares the two models field by
 * field and applies only changes, or defaults for attributes the old model had set. The method a
 * rebuilds the view's decorations and grid layout manager, and unbind clears them again.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import net.lorrefen.freenovel.app.home.epoxy_models.CarouselPagerSnap
import util.DimenUtils
import app.decoration2.SpacingItemDecoration
import java.util.BitSet

class CarouselPagerSnapModel_ : EpoxyModel<CarouselPagerSnap>(), com.airbnb.epoxy.p0_2<CarouselPagerSnap> {
    /**
     * Used only when bit 0 is set; otherwise binding falls back to a span count of 5, the same
     * value buildView sets.
     */
    @JvmField
    var spanCountInt: Int = 0

    @JvmField
    var rootBackgroundColorInt: Int = 0

    @JvmField
    var paddingBottomInt: Int = 0

    /**
     * Required: addTo throws unless models has set bit 11, and binding dereferences this with !!.
     */
    @JvmField
    var modelsList: ArrayList<EpoxyModel<*>>? = null

    // Each bit marks an attribute that was set explicitly.
    @JvmField
    val assignedAttributes: BitSet = BitSet(12)

    /**
     * Drives view.pagerEnabled; when true, binding also drops the item animator, and a posts a
     * scroll back to position 0.
     */
    @JvmField
    var scrollTo0Boolean: Boolean = false

    /**
     * Compared only by whether it is null, in equals, hashCode and the diffing bind.
     */
    @JvmField
    var itemDecorationItemDecoration: SpacingItemDecoration? = null

    /**
     * -1 is what setPaddingDp receives when none of padding bits 8, 9 or 10 is set.
     */
    @JvmField
    var paddingDpInt: Int = -1

    /**
     * Checks the model is unchanged, then removes every decoration, installs a horizontal
     * GridLayoutManager built from the span count that binding already wrote, and re-adds the
     * current decoration.
     */
    override fun a(position: Int, view: CarouselPagerSnap) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val itemDecorationCount = view.itemDecorationCount
        // Removing by descending index keeps each index valid while the list shrinks, so every
        // attached decoration is removed.
        for (i in itemDecorationCount - 1 downTo 0) {
            view.removeItemDecorationAt(i)
        }
        // GridLayoutManager rejects a span count below 1, so a non-positive count keeps the
        // existing layout manager.
        if (view.spanCount > 0) {
            view.layoutManager = GridLayoutManager(view.context, view.spanCount, RecyclerView.HORIZONTAL, false)
        }
        val decoration = view.itemDecoration
        if (decoration != null) {
            view.addItemDecoration(decoration)
        }
        if (view.pagerEnabled) {
            // Posted so the scroll runs on a later UI-thread turn, after the new layout manager is
            // attached.
            view.post { view.scrollToPosition(0) }
        }
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Checked after the model is added, so a missing models value fails here instead of at the
        // !! during binding.
        if (!assignedAttributes.get(11)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    /**
     * Only checks that the model was not mutated since it was added; no view state changes.
     */
    override fun b(position: Int, view: CarouselPagerSnap) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun bind(view: CarouselPagerSnap) {
        bindViewProperties(view)
    }

    /**
     * Built in code with span count 5, no clipping to padding and nested scrolling off, at full
     * width and wrap-content height.
     */
    override fun buildView(parent: ViewGroup): View {
        val context = parent.context
        val view = CarouselPagerSnap(context)
        view.spanCount = 5
        view.clipToPadding = false
        view.isNestedScrollingEnabled = false
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Writes every attribute, using defaults for unset ones. Within a group only one branch runs:
     * bits 8, 9 and 10 pick the padding call in that order, and bits 6 and 7 pick between the
     * on-screen count and prefetch.
     */
    fun bindViewProperties(view: CarouselPagerSnap) {
        val assigned = assignedAttributes
        if (assigned.get(8)) {
            view.setPaddingRes(0)
        } else if (assigned.get(9)) {
            view.setPaddingDp(paddingDpInt)
        } else if (assigned.get(10)) {
            view.setPadding(null)
        } else {
            view.setPaddingDp(paddingDpInt)
        }
        if (assigned.get(2)) {
            // paddingBottomInt is in dp and is converted to pixels here.
            view.setPadding(0, 0, 0, DimenUtils.dpToPx(paddingBottomInt).toInt())
        } else {
            view.setPadding(0, 0, 0, DimenUtils.dpToPx(DimenUtils.dpToPx(0).toInt()).toInt())
        }
        view.setHasFixedSize(false)
        if (assigned.get(6)) {
            view.setNumViewsToShowOnScreen(0.0f)
        } else if (assigned.get(7)) {
            view.setInitialPrefetchItemCount(0)
        } else {
            view.setNumViewsToShowOnScreen(0.0f)
        }
        // Method a later reads this view.spanCount to build its GridLayoutManager.
        if (assigned.get(0)) {
            view.spanCount = spanCountInt
        } else {
            view.spanCount = 5
        }
        view.setModels(modelsList!!)
        if (assigned.get(1)) {
            view.setRootBackgroundColor(rootBackgroundColorInt)
        } else {
            view.setRootBackgroundColor(-1)
        }
        val scrollTo0 = scrollTo0Boolean
        // Switching pager mode off later does not restore an item animator.
        if (scrollTo0) {
            view.itemAnimator = null
        }
        view.pagerEnabled = scrollTo0
        view.itemDecoration = itemDecorationItemDecoration
    }

    /**
     * Equal when the base state and all fields match, with decorations compared only by whether
     * they are null and models lists compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CarouselPagerSnapModel_ || !super.equals(other)) {
            return false
        }
        if (spanCountInt != other.spanCountInt
            || rootBackgroundColorInt != other.rootBackgroundColorInt
            || paddingBottomInt != other.paddingBottomInt
            || scrollTo0Boolean != other.scrollTo0Boolean
            || (itemDecorationItemDecoration == null) != (other.itemDecorationItemDecoration == null)
            || java.lang.Float.compare(0.0f, 0.0f) != 0
            || paddingDpInt != other.paddingDpInt
        ) {
            return false
        }
        return modelsList == other.modelsList
    }

    /**
     * Clears bits 8 and 10, so the last padding setter called decides which padding branch binding
     * takes.
     */
    fun paddingDp(paddingDp: Int): CarouselPagerSnapModel_ {
        assignedAttributes.set(9)
        assignedAttributes.clear(8)
        assignedAttributes.clear(10)
        onMutation()
        this.paddingDpInt = paddingDp
        return this
    }

    /**
     * Only records bit 7 and clears bit 6; the count is not stored, and binding passes 0.
     */
    fun initialPrefetchItemCount(@Suppress("UNUSED_PARAMETER") count: Int): CarouselPagerSnapModel_ {
        assignedAttributes.set(7)
        assignedAttributes.clear(6)
        onMutation()
        return this
    }

    /** Accepted for the builder; the bound carousel keeps a fixed size of false, as bindViewProperties sets. */
    fun hasFixedSize(@Suppress("UNUSED_PARAMETER") hasFixedSize: Boolean): CarouselPagerSnapModel_ {
        onMutation()
        return this
    }

    /** Accepted for the builder; the spacing comes from the item decoration. */
    fun itemSpacingDp(@Suppress("UNUSED_PARAMETER") itemSpacingDp: Int): CarouselPagerSnapModel_ {
        onMutation()
        return this
    }

    /**
     * When this is never called, binding uses -1 instead.
     */
    fun backgroundColor(color: Int): CarouselPagerSnapModel_ {
        assignedAttributes.set(1)
        onMutation()
        this.rootBackgroundColorInt = color
        return this
    }

    /**
     * Sets no attribute bit; null is an accepted value and makes a add no decoration.
     */
    fun itemDecoration(decoration: SpacingItemDecoration?): CarouselPagerSnapModel_ {
        onMutation()
        this.itemDecorationItemDecoration = decoration
        return this
    }

    /**
     * Copies the list so later changes to the caller's list do not alter this model or its
     * equality.
     */
    fun models(models: List<EpoxyModel<*>>): CarouselPagerSnapModel_ {
        assignedAttributes.set(11)
        onMutation()
        this.modelsList = ArrayList(models)
        return this
    }

    /**
     * Returns the concrete type so chained calls keep access to this class's setters.
     */
    fun withId(id: String): CarouselPagerSnapModel_ {
        super.id(id)
        return this
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): CarouselPagerSnapModel_ {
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
     * Mixes the same fields equals compares, with the decoration reduced to 1 or 0 and a null
     * models list counted as 0, so equal models hash alike.
     */
    override fun hashCode(): Int {
        val result = ((((((super.hashCode() * 28629151 + spanCountInt) * 31 + rootBackgroundColorInt) * 31
                + paddingBottomInt) * 31 + (if (scrollTo0Boolean) 1 else 0)) * 31
                + (if (itemDecorationItemDecoration != null) 1 else 0)) * 28629151 + paddingDpInt) * 961
        return result + (modelsList?.hashCode() ?: 0)
    }

    /**
     * The hide, show and id overloads forward to EpoxyModel and return this unchanged.
     */
    override fun hide(): EpoxyModel<CarouselPagerSnap> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<CarouselPagerSnap> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<CarouselPagerSnap> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: CarouselPagerSnap
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselPagerSnap) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /**
     * Restores every field to its initial value, including paddingDp -1 and null models, and
     * clears all bits, so models must be set again before addTo.
     */
    override fun reset(): EpoxyModel<CarouselPagerSnap> {
        assignedAttributes.clear()
        spanCountInt = 0
        rootBackgroundColorInt = 0
        paddingBottomInt = 0
        scrollTo0Boolean = false
        itemDecorationItemDecoration = null
        paddingDpInt = -1
        modelsList = null
        super.reset()
        return this
    }

    /**
     * Asks Epoxy to save and restore this view's state across rebinding.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    override fun show(): EpoxyModel<CarouselPagerSnap> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<CarouselPagerSnap> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        return "CarouselPagerSnapModel_{spanCount_Int=" + spanCountInt + ", rootBackgroundColor_Int=" + rootBackgroundColorInt + ", paddingBottom_Int=" +
                paddingBottomInt + ", scrollTo0_Boolean=" + scrollTo0Boolean + ", itemDecoration_ItemDecoration=" + itemDecorationItemDecoration +
                ", hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int=" +
                paddingDpInt + ", padding_Padding=null, models_List=" + modelsList + "}" + super.toString()
    }

    /**
     * Clears the decoration reference and the view's contents; a re-adds decorations on the next
     * bind.
     */
    override fun unbind(view: CarouselPagerSnap) {
        super.unbind(view)
        view.itemDecoration = null
        view.clear()
    }

    /**
     * Example: previous model had bit 0 set with span count 3 and this one has bit 0 unset, so the
     * view goes back to 5; with both set to 3, nothing is written.
     */
    override fun bind(view: CarouselPagerSnap, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is CarouselPagerSnapModel_) {
            bindViewProperties(view)
            return
        }
        val previous = previouslyBoundModel.assignedAttributes
        val current = assignedAttributes
        // With bit 8 set, this padding step writes nothing.
        if (!current.get(8)) {
            if (current.get(9)) {
                val paddingDp = paddingDpInt
                if (paddingDp != previouslyBoundModel.paddingDpInt) {
                    view.setPaddingDp(paddingDp)
                }
            } else if (current.get(10)) {
                if (!previous.get(10)) {
                    view.setPadding(null)
                }
            } else if (previous.get(8) || previous.get(9) || previous.get(10)) {
                view.setPaddingDp(paddingDpInt)
            }
        }
        if (current.get(2)) {
            val paddingBottom = paddingBottomInt
            if (paddingBottom != previouslyBoundModel.paddingBottomInt) {
                view.setPadding(0, 0, 0, DimenUtils.dpToPx(paddingBottom).toInt())
            }
        } else if (previous.get(2)) {
            view.setPadding(0, 0, 0, DimenUtils.dpToPx(DimenUtils.dpToPx(0).toInt()).toInt())
        }
        if (current.get(6)) {
            if (java.lang.Float.compare(0.0f, 0.0f) != 0) {
                view.setNumViewsToShowOnScreen(0.0f)
            }
        } else if (!current.get(7) && (previous.get(6) || previous.get(7))) {
            view.setNumViewsToShowOnScreen(0.0f)
        }
        if (current.get(0)) {
            val spanCount = spanCountInt
            if (spanCount != previouslyBoundModel.spanCountInt) {
                view.spanCount = spanCount
            }
        } else if (previous.get(0)) {
            view.spanCount = 5
        }
        // Uses list equality, so an equal new list skips setModels.
        if (modelsList != previouslyBoundModel.modelsList) {
            view.setModels(modelsList!!)
        }
        if (current.get(1)) {
            val rootBackgroundColor = rootBackgroundColorInt
            if (rootBackgroundColor != previouslyBoundModel.rootBackgroundColorInt) {
                view.setRootBackgroundColor(rootBackgroundColor)
            }
        } else if (previous.get(1)) {
            view.setRootBackgroundColor(-1)
        }
        val scrollTo0 = scrollTo0Boolean
        if (scrollTo0 != previouslyBoundModel.scrollTo0Boolean) {
            if (scrollTo0) {
                view.itemAnimator = null
            }
            view.pagerEnabled = scrollTo0
        }
        val itemDecoration = itemDecorationItemDecoration
        // A non-null decoration replaced by another non-null one is not pushed, since only
        // null-ness is compared.
        if ((itemDecoration == null) != (previouslyBoundModel.itemDecorationItemDecoration == null)) {
            view.itemDecoration = itemDecoration
        }
    }

    override fun id(vararg ids: Number?): EpoxyModel<CarouselPagerSnap> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<CarouselPagerSnap> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<CarouselPagerSnap> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<CarouselPagerSnap> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<CarouselPagerSnap> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<CarouselPagerSnap> {
        super.id(key, id)
        return this
    }
}
