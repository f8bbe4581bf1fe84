/*
 * Describes a full-width rank heading row. Setters store a StoreRecommend, a RankTitle and an Int
 * callback, and bindProperties copies them onto a RankTitleItem together with a top margin and
 * padding. assignedProperties records which setters ran; addTo requires recommend and rankTitle,
 * and the margin and padding fallbacks are chosen from the bits. The two-argument bind compares
 * against the previously bound model and touches only the fields that differ. unbind drops the
 * listener so a recycled view holds no callback.
 */
package app.home.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.p0_2
import java.util.BitSet
import app.model.RankTitle
import app.model.StoreRecommend
import net.lorrefen.freenovel.app.home.epoxy_models.RankTitleItem
import util.DimenUtils

class RankTitleItemModel : EpoxyModel<RankTitleItem>(), p0_2<RankTitleItem> {
    /**
     * Applied as top padding only when bit 1 is set. Otherwise the view's own updatePadding sets
     * the padding.
     */
    @JvmField
    var paddingTop_Int: Int = 0

    @JvmField
    var recommend_StoreRecommend: StoreRecommend? = null

    @JvmField
    var rankTitle_RankTitle: RankTitle? = null

    // Bit 0: margin, bit 1: paddingTop, bit 2: recommend, bit 3: rankTitle.
    @JvmField
    val assignedProperties: BitSet = BitSet(5)

    /**
     * Compared only by nullness in equals, hashCode and the comparing bind.
     */
    @JvmField
    var listener_HomeSingleArgAdapter: ((Int) -> Unit)? = null

    override fun bind(view: RankTitleItem) {
        bindProperties(view)
    }

    /**
     * Used by bind and by the comparing bind for a view with no earlier model of this type. The
     * margin casts rely on the MarginLayoutParams set in buildView.
     */
    fun bindProperties(view: RankTitleItem) {
        val properties: BitSet = assignedProperties
        // Both branches write a top margin, so a recycled view never keeps a margin from another
        // row. With bit 0 set the value is 0; otherwise it is the dpToPx(0) result.
        if (properties.get(0)) {
            val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            view.setLayoutParams(layoutParams)
        } else {
            val defaultMargin: Int = DimenUtils.dpToPx(0).toInt()
            val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultMargin
            view.setLayoutParams(layoutParams)
        }

        view.listener = this.listener_HomeSingleArgAdapter
        // The !! throws when recommend is null, which entity(null) allows because it still sets
        // bit 2.
        view.recommend = this.recommend_StoreRecommend!!
        if (properties.get(1)) {
            view.setPadding(0, this.paddingTop_Int, 0, 0)
        } else {
            view.updatePadding()
        }

        // A null rankTitle leaves whatever the view already holds, including a value from an
        // earlier row.
        this.rankTitle_RankTitle?.let { view.rankTitle = it }
    }

    /**
     * Example: the same rankTitle with a different StoreRecommend only reassigns view.recommend.
     * Margin and padding return to their fallbacks only when the previous model had set them and
     * this one did not.
     */
    override fun bind(view: RankTitleItem, previouslyBoundModel: EpoxyModel<*>) {
        val isModelAlreadyBound: Boolean = previouslyBoundModel is RankTitleItemModel
        val previousModel: RankTitleItemModel? = if (previouslyBoundModel is RankTitleItemModel)
            previouslyBoundModel
        else
            null
        val properties: BitSet = assignedProperties
        if (!isModelAlreadyBound) {
            bindProperties(view)
        } else {
            val previous: RankTitleItemModel = previousModel as RankTitleItemModel
            val previousProperties: BitSet = previous.assignedProperties
            if (!properties.get(0) && previousProperties.get(0)) {
                val defaultMargin: Int = DimenUtils.dpToPx(0).toInt()
                val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = defaultMargin
                view.setLayoutParams(layoutParams)
            }

            // Only a change between null and non-null reassigns the listener, so replacing one
            // non-null callback with another does not reach the view here.
            if ((this.listener_HomeSingleArgAdapter == null) != (previous.listener_HomeSingleArgAdapter == null)) {
                view.listener = this.listener_HomeSingleArgAdapter
            }

            // Uses StoreRecommend equality, so an equal but distinct instance is not reassigned.
            if (this.recommend_StoreRecommend != previous.recommend_StoreRecommend) {
                view.recommend = this.recommend_StoreRecommend!!
            }

            if (properties.get(1)) {
                if (this.paddingTop_Int != previous.paddingTop_Int) {
                    view.setPadding(0, this.paddingTop_Int, 0, 0)
                }
            } else if (previousProperties.get(1)) {
                view.updatePadding()
            }

            if (this.rankTitle_RankTitle != previous.rankTitle_RankTitle) {
                this.rankTitle_RankTitle?.let { view.rankTitle = it }
            }
        }
    }

    /**
     * Clearing the listener keeps a recycled view from calling back into this model.
     */
    override fun unbind(view: RankTitleItem) {
        super.unbind(view)
        view.listener = null
    }

    /**
     * recommend is checked before rankTitle, so when both are missing the message names recommend.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        val properties: BitSet = assignedProperties
        if (properties.get(2).not()) {
            throw IllegalStateException("A value is required for recommend")
        } else if (properties.get(3).not()) {
            throw IllegalStateException("A value is required for rankTitle")
        }
    }

    /**
     * Returns a bare RankTitleItem. Its MarginLayoutParams are the type the margin casts in
     * bindProperties expect.
     */
    public override fun buildView(parent: ViewGroup): View {
        val result: RankTitleItem = RankTitleItem(parent.getContext())
        result.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return result
    }

    /**
     * Clears all bits and fields, including the listener, so a reused model must set recommend and
     * rankTitle again before addTo passes.
     */
    override fun reset(): EpoxyModel<RankTitleItem> {
        assignedProperties.clear()
        paddingTop_Int = 0
        recommend_StoreRecommend = null
        rankTitle_RankTitle = null
        listener_HomeSingleArgAdapter = null
        super.reset()
        return this
    }

    public override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Stores into recommend_StoreRecommend and sets bit 2, which addTo requires.
     */
    fun entity(recommend: StoreRecommend?): RankTitleItemModel {
        assignedProperties.set(2)
        onMutation()
        this.recommend_StoreRecommend = recommend
        return this
    }

    fun rankTitle(rankTitle: RankTitle?): RankTitleItemModel {
        assignedProperties.set(3)
        onMutation()
        this.rankTitle_RankTitle = rankTitle
        return this
    }

    /** Accepted for the builder; the rank title row shows no index. */
    fun rankIndex(@Suppress("UNUSED_PARAMETER") rankIndex: Int): RankTitleItemModel {
        onMutation()
        return this
    }

    /**
     * Sets no bit, so the listener is optional and bindProperties assigns it even when null.
     */
    fun rankBook(listener: ((Int) -> Unit)?): RankTitleItemModel {
        onMutation()
        this.listener_HomeSingleArgAdapter = listener
        return this
    }

    fun withId(id: String?): RankTitleItemModel {
        super.id(id)
        return this
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: RankTitleItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RankTitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    fun withSpanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): RankTitleItemModel {
        super.spanSizeOverride(callback)
        return this
    }

    public override fun layout(layoutRes: Int): EpoxyModel<RankTitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Compares the base fields, paddingTop, recommend and rankTitle by value, and the listener
     * only by nullness. Margin has no field and takes no part.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is RankTitleItemModel) {
            return false
        } else {
            if (super.equals(other)) {
                val that: RankTitleItemModel = other as RankTitleItemModel
                if (paddingTop_Int != that.paddingTop_Int) {
                    return false
                } else {
                    if (recommend_StoreRecommend != that.recommend_StoreRecommend) {
                        return false
                    } else {
                        if (rankTitle_RankTitle != that.rankTitle_RankTitle) {
                            return false
                        } else {
                            if ((listener_HomeSingleArgAdapter == null) != (that.listener_HomeSingleArgAdapter == null)) {
                                return false
                            } else {
                                return true
                            }
                        }
                    }
                }
            } else {
                return false
            }
        }
    }

    /**
     * Example: with base hash 0, paddingTop 2, null recommend and rankTitle and no listener,
     * withPadding is 2. Then result = (62 + 0) * 31 = 1922, and the final value is 31 * 1922 + 0 =
     * 59582.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        // 887503681 == 31^6
        val withPadding: Int = result * 887503681 + paddingTop_Int
        result = (31 * withPadding + (if ((recommend_StoreRecommend != null)) recommend_StoreRecommend.hashCode() else 0)) * 31
        val rankTitleHash: Int
        if (rankTitle_RankTitle != null) {
            rankTitleHash = rankTitle_RankTitle.hashCode()
        } else {
            rankTitleHash = 0
        }

        result = (31 * (result + rankTitleHash) + if ((listener_HomeSingleArgAdapter != null)) 1 else 0)
        return result
    }

    /**
     * margin_Int is written as a constant 0 because the model stores no margin value.
     */
    override fun toString(): String = "RankTitleItemModel_{margin_Int=0" + ", paddingTop_Int=" + paddingTop_Int + ", recommend_StoreRecommend=" + recommend_StoreRecommend + ", rankTitle_RankTitle=" + rankTitle_RankTitle + "}" + super.toString()

    override fun hide(): EpoxyModel<RankTitleItem> {
        super.hide()
        return this
    }

    override fun show(): EpoxyModel<RankTitleItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<RankTitleItem> {
        super.spanSizeOverride(callback)
        return (this as EpoxyModel<RankTitleItem>)
    }

    /**
     * Returning the total span count makes the heading span the full grid width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    public override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<RankTitleItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<RankTitleItem> {
        super.id(*ids)
        return this
    }

    override fun show(shouldShow: Boolean): EpoxyModel<RankTitleItem> {
        super.show(shouldShow)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<RankTitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<RankTitleItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<RankTitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<RankTitleItem> {
        super.id(key, id)
        return this
    }

    /**
     * After the validation check, bindRecommend lets the view act once all properties from this
     * bind are in place.
     */
    override fun a(position: Int, item: RankTitleItem) {
        // Validation comes first, so a model changed during bind throws before bindRecommend runs.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        item.bindRecommend()
    }

    /**
     * Same check, with the message for a change made between addTo and binding.
     */
    override fun b(position: Int, item: RankTitleItem) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }
}
