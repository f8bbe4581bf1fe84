/*
 * Describes a full-width title row. Setters store a StoreRecommend, a background color, a top
 * margin and a TitleItemListener, and bindProperties copies them onto a TitleItem.
 * assignedProperties marks which of color, margin and recommend were set. addTo demands recommend,
 * while color and margin fall back to -1 and the dpToPx(0) result. On a rebind over an earlier
 * TitleItemModel, only the changed values are written, and method a validates the model before
 * calling bindViews on the view.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.p0_2
import java.util.BitSet
import listener.TitleItemListener
import app.model.StoreRecommend
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItem
import util.DimenUtils

class TitleItemModel : EpoxyModel<TitleItem>(), p0_2<TitleItem> {
    @JvmField
    var color_Int: Int = 0

    /**
     * Written straight into MarginLayoutParams.topMargin, which is in pixels, with no conversion.
     */
    @JvmField
    var margin_Int: Int = 0

    @JvmField
    var recommend_StoreRecommend: StoreRecommend? = null

    // Bit 0: color, bit 1: margin, bit 2: recommend.
    @JvmField
    val assignedProperties: BitSet = BitSet(4)

    /**
     * Compared only by nullness in equals, hashCode and the comparing bind.
     */
    @JvmField
    var listener_TitleItemListener: TitleItemListener? = null

    /**
     * Sets bit 2, which addTo requires. A null value still passes addTo, but bindProperties then
     * throws at the !!.
     */
    fun recommend(recommend: StoreRecommend?): TitleItemModel {
        assignedProperties.set(2)
        onMutation()
        this.recommend_StoreRecommend = recommend
        return this
    }

    fun color(color: Int): TitleItemModel {
        assignedProperties.set(0)
        onMutation()
        this.color_Int = color
        return this
    }

    fun margin(margin: Int): TitleItemModel {
        assignedProperties.set(1)
        onMutation()
        this.margin_Int = margin
        return this
    }

    /**
     * Sets no bit, so the listener is optional and bindProperties assigns it even when null.
     */
    fun listener(listener: TitleItemListener?): TitleItemModel {
        onMutation()
        this.listener_TitleItemListener = listener
        return this
    }

    override fun bind(view: TitleItem) {
        bindProperties(view)
    }

    /**
     * The casts rely on the MarginLayoutParams from buildView. setLayoutParams is called after
     * each edit so the view applies the new margin.
     */
    fun bindProperties(view: TitleItem) {
        val properties: BitSet = assignedProperties
        if (properties.get(1)) {
            val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = this.margin_Int
            view.setLayoutParams(layoutParams)
        } else {
            val defaultMargin: Int = DimenUtils.dpToPx(0).toInt()
            val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultMargin
            view.setLayoutParams(layoutParams)
        }

        // Without bit 0 the background is reset to -1, so a recycled view never keeps another
        // row's color.
        if (properties.get(0)) {
            view.setBackgroundColor(this.color_Int)
        } else {
            view.setBackgroundColor(-1)
        }

        view.listener = this.listener_TitleItemListener
        view.recommend = this.recommend_StoreRecommend!!
    }

    /**
     * Example: previous margin 8 and this margin 8, both set, writes nothing. If this model has no
     * margin but the previous one did, the fallback margin is restored. Color follows the same
     * pattern.
     */
    override fun bind(view: TitleItem, previouslyBoundModel: EpoxyModel<*>) {
        val isModelAlreadyBound: Boolean = previouslyBoundModel is TitleItemModel
        val previousModel: TitleItemModel? = if (previouslyBoundModel is TitleItemModel) previouslyBoundModel else null
        val properties: BitSet = assignedProperties
        if (!isModelAlreadyBound) {
            bindProperties(view)
        } else {
            val previous: TitleItemModel = previousModel as TitleItemModel
            val previousProperties: BitSet = previous.assignedProperties
            if (properties.get(1)) {
                if (margin_Int != previous.margin_Int) {
                    val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin_Int
                    view.setLayoutParams(layoutParams)
                }
            } else if (previousProperties.get(1)) {
                val defaultMargin: Int = DimenUtils.dpToPx(0).toInt()
                val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultMargin
                view.setLayoutParams(layoutParams)
            }

            if (properties.get(0)) {
                if (color_Int != previous.color_Int) {
                    view.setBackgroundColor(color_Int)
                }
            } else if (previousProperties.get(0)) {
                view.setBackgroundColor(-1)
            }

            // Only a change between null and non-null reassigns the listener, matching equals,
            // which ignores which instance is held.
            if ((listener_TitleItemListener == null) != (previous.listener_TitleItemListener == null)) {
                view.listener = listener_TitleItemListener
            }

            if (recommend_StoreRecommend != previous.recommend_StoreRecommend) {
                view.recommend = recommend_StoreRecommend!!
            }
        }
    }

    /**
     * Clearing the listener keeps a recycled view from calling back into this model.
     */
    override fun unbind(view: TitleItem) {
        super.unbind(view)
        view.listener = null
    }

    /**
     * Runs after the model is registered. Only recommend is mandatory; color, margin and listener
     * may stay unset.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (assignedProperties.get(2).not()) {
            throw IllegalStateException("A value is required for recommend")
        }
    }

    public override fun buildView(parent: ViewGroup): View {
        val result: TitleItem = TitleItem(parent.getContext())
        result.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return result
    }

    /**
     * Clears the bits with the values, so a reused model must call recommend again before addTo
     * passes.
     */
    override fun reset(): EpoxyModel<TitleItem> {
        assignedProperties.clear()
        color_Int = 0
        margin_Int = 0
        recommend_StoreRecommend = null
        listener_TitleItemListener = null
        super.reset()
        return this
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    fun withId(id: String?): TitleItemModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: TitleItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): TitleItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    public override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Equal when the base fields, color, margin and recommend match and both listeners are either
     * null or non-null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is TitleItemModel) {
            return false
        } else if (!super.equals(other)) {
            return false
        } else {
            val that: TitleItemModel = other as TitleItemModel
            if (color_Int != that.color_Int) {
                return false
            } else if (margin_Int != that.margin_Int) {
                return false
            } else if (recommend_StoreRecommend != that.recommend_StoreRecommend) {
                return false
            } else if ((listener_TitleItemListener == null) != (that.listener_TitleItemListener == null)) {
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Example: with base hash 0, color 1, margin 2, null recommend and a listener set, withColor
     * is 1 and withMargin is 33. The result is (33 * 31 + 0) * 31 + 1 = 31714.
     */
    override fun hashCode(): Int {
        val superHash: Int = super.hashCode()
        // 28629151 == 31^5
        val withColor: Int = superHash * 28629151 + color_Int
        val withMargin: Int = withColor * 31 + margin_Int
        val recommendHash: Int = if ((recommend_StoreRecommend != null)) recommend_StoreRecommend.hashCode() else 0
        return (withMargin * 31 + recommendHash) * 31 + if ((listener_TitleItemListener != null)) 1 else 0
    }

    /**
     * The listener is left out of the text.
     */
    override fun toString(): String {
        return "TitleItemModel_{color_Int=" + color_Int +
                ", margin_Int=" + margin_Int +
                ", recommend_StoreRecommend=" + recommend_StoreRecommend + "}" + super.toString()
    }

    override fun hide(): EpoxyModel<TitleItem> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<TitleItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
        super.spanSizeOverride(callback)
        return (this as EpoxyModel<TitleItem>)
    }

    /**
     * Returning the total span count makes the title span the full grid width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<TitleItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<TitleItem> {
        super.id(*ids)
        return this
    }

    override fun show(shouldShow: Boolean): EpoxyModel<TitleItem> {
        super.show(shouldShow)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<TitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<TitleItem> {
        super.id(key, id)
        return this
    }

    /**
     * Validation comes first, so a model changed during bind throws before bindViews runs on the
     * view.
     */
    override fun a(position: Int, item: TitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        item.bindViews()
    }

    /**
     * Same check, with the message for a change made between addTo and binding.
     */
    override fun b(position: Int, item: TitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }
}
