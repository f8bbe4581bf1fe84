/*
 * Describes a full-width loading row. Setters record a background color and a required padding
 * array, and bind copies them onto a LoadingItem container that buildView fills from a layout
 * resource. A BitSet records which setters ran, so bind can tell an explicit color from the
 * fallback and addTo can reject a model with no padding. When the view is rebound from an earlier
 * model of this type, the two-argument bind writes only the values that differ.
 */
package app.home.epoxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ChapterLoadingBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.p0_2
import java.util.BitSet
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.epoxy_models.LoadingItem

class LoadingItemModel : EpoxyModel<LoadingItem>(), p0_2<LoadingItem> {
    /**
     * bind uses this only when bit 0 of assignedProperties is set. Otherwise it paints the
     * fallback -1 and ignores this value.
     */
    @JvmField
    var color_Int: Int = 0

    /**
     * bind reads this as left, top, right, bottom, the setPadding order. It needs a non-null array
     * of at least four entries: a null array throws at the cast and a shorter one throws on
     * indexing.
     */
    @JvmField
    var padding_IntArray: IntArray? = null

    // Bit 0: color assigned, bit 1: padding assigned.
    @JvmField
    val assignedProperties: BitSet = BitSet(2)

    /**
     * Applies every value unconditionally, for a view with no earlier model to compare against.
     */
    override fun bind(view: LoadingItem) {
        val padding: IntArray? = padding_IntArray
        padding as IntArray
        view.setPadding(padding[0], padding[1], padding[2], padding[3])
        if (assignedProperties.get(0)) {
            view.setBackgroundColor(this.color_Int)
        } else {
            view.setBackgroundColor(-1)
        }
    }

    /**
     * If the earlier model was another type, everything is applied as in bind. Otherwise padding
     * is reapplied only when the arrays differ by content, and color only when it changed.
     */
    override fun bind(view: LoadingItem, previouslyBoundModel: EpoxyModel<*>) {
        val isModelAlreadyBound: Boolean = previouslyBoundModel is LoadingItemModel
        val previousModel: LoadingItemModel? = if (previouslyBoundModel is LoadingItemModel)
            previouslyBoundModel
        else
            null
        val properties: BitSet = assignedProperties
        if (!isModelAlreadyBound) {
            val padding: IntArray? = padding_IntArray
            padding as IntArray
            view.setPadding(padding[0], padding[1], padding[2], padding[3])
            if (properties.get(0)) {
                view.setBackgroundColor(this.color_Int)
            } else {
                view.setBackgroundColor(-1)
            }
        } else {
            val previous: LoadingItemModel = previousModel as LoadingItemModel
            // contentEquals compares element by element and treats two null arrays as equal. So a
            // new array with the same contents causes no setPadding call.
            if (!padding_IntArray.contentEquals(previous.padding_IntArray)) {
                val padding: IntArray? = padding_IntArray
                padding as IntArray
                view.setPadding(padding[0], padding[1], padding[2], padding[3])
            }
            // Example: the previous model had a color set and this one does not, so the view goes
            // back to -1. If neither had it set, the view already shows -1 and nothing is written.
            if (properties.get(0)) {
                if (color_Int != previous.color_Int) {
                    view.setBackgroundColor(this.color_Int)
                }
            } else if (previous.assignedProperties.get(0)) {
                view.setBackgroundColor(-1)
            }
        }
    }

    override fun unbind(view: LoadingItem) {
        super.unbind(view)
    }

    /**
     * The checks run after super.addTo and addWithDebugValidation. Only bit 1 is required; color
     * stays optional.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (assignedProperties.get(1).not()) {
            throw IllegalStateException("A value is required for padding")
        }
    }

    /**
     * Inflating with attachToRoot false and then calling addView places the row inside the
     * container. The MarginLayoutParams make the container match the parent's width and wrap its
     * height.
     */
    public override fun buildView(parent: ViewGroup): View {
        val result: LoadingItem = LoadingItem(parent.getContext(), null, 0)
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        val view: View = inflater.inflate(R.layout.item_home_recommend_state_loading, result, false)
        result.addView(view)
        ChapterLoadingBinding.bind(view)
        result.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return result
    }

    /**
     * Clears the bits along with the values, so a reused model must call margins again before
     * addTo accepts it.
     */
    override fun reset(): EpoxyModel<LoadingItem> {
        assignedProperties.clear()
        color_Int = 0
        padding_IntArray = null
        super.reset()
        return this
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Each setter sets its bit and calls onMutation before storing the value, then returns this
     * for chaining.
     */
    fun backgroundColor(color: Int): LoadingItemModel {
        assignedProperties.set(0)
        onMutation()
        this.color_Int = color
        return this
    }

    /**
     * Despite its name, this stores the padding array. Passing null still marks padding as
     * assigned, so addTo accepts it and bind then throws at the cast.
     */
    fun margins(padding: IntArray?): LoadingItemModel {
        assignedProperties.set(1)
        onMutation()
        this.padding_IntArray = padding
        return this
    }

    fun withId(id: String?): LoadingItemModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: LoadingItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: LoadingItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): LoadingItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    public override fun layout(layoutRes: Int): EpoxyModel<LoadingItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Equal only when the base fields, the color and the padding contents agree. The assigned bits
     * themselves are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is LoadingItemModel) {
            return false
        } else {
            if (super.equals(other)) {
                val that: LoadingItemModel = other as LoadingItemModel
                if (color_Int != that.color_Int) {
                    return false
                } else {
                    if (!padding_IntArray.contentEquals(that.padding_IntArray)) {
                        return false
                    } else {
                        return true
                    }
                }
            } else {
                return false
            }
        }
    }

    /**
     * Example: with a base hash of 0, color 1 and padding intArrayOf(0, 0, 0, 0), the color step
     * gives (0 + 1) * 31 = 31. The array's content hash is 923521, so the result is 923552; a null
     * array adds 0.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // 28629151 == 31^5
        result = (result * 28629151 + color_Int) * 31
        return result + padding_IntArray.contentHashCode()
    }

    override fun toString(): String = "LoadingItemModel_{color_Int=" + color_Int + ", padding_IntArray=" + padding_IntArray + "}" + super.toString()

    override fun hide(): EpoxyModel<LoadingItem> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<LoadingItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<LoadingItem> {
        super.spanSizeOverride(callback)
        return (this as EpoxyModel<LoadingItem>)
    }

    /**
     * Returning the total span count makes the row fill every column of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<LoadingItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<LoadingItem> {
        super.id(*ids)
        return this
    }

    override fun show(shouldShow: Boolean): EpoxyModel<LoadingItem> {
        super.show(shouldShow)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<LoadingItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<LoadingItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<LoadingItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<LoadingItem> {
        super.id(key, id)
        return this
    }

    /**
     * Epoxy's check compares the current hash code with the one recorded by addWithDebugValidation
     * and throws this message when they differ.
     */
    override fun a(position: Int, item: LoadingItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Same check, with the message for a change made between addTo and binding.
     */
    override fun b(position: Int, item: LoadingItem) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }
}
