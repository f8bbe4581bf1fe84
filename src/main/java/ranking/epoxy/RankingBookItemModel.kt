/*
 * Describes one ranking-list row for an Epoxy controller and builds its BookRankingItem view in
 * code. Builder methods store the book, the real position and two listeners, and the model keeps
 * bits for which values were set; addTo refuses a model without a book. bind copies the stored
 * values onto the view, and handlePostBind then fills the name, status, category, rank badge, view
 * total and cover from those copied fields and wires the click. Visibility states 5 and 6 send the
 * book to the visibility listener, and unbind drops both listeners.
 */
package ranking.epoxy

import android.view.View
import android.view.ViewGroup

import functions.Function2
import functions.Function3

import app.model.RankBook

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.f_2

import image.ImageTransitions

import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.ranking.epoxy_models.BookRankingItem

import java.util.BitSet

class RankingBookItemModel : EpoxyModel<BookRankingItem>(), GeneratedModel<BookRankingItem> {

    var book: RankBook? = null
    /**
     * Records which attributes were assigned: book sets bit 1 and realPos sets bit 0, and reset
     * clears them all.
     */
    val assignedAttributes: BitSet = BitSet(4)
    /**
     * Ranking index that bind copies to the view's position; it, not the adapter position, decides
     * the rank badge. Defaults to 0.
     */
    var realPos: Int = 0
    /**
     * Wrapped form of the typed click listener; equals, hashCode and bind compare it only by
     * whether it is null.
     */
    var listener: Function2<Any?, Any?, Any?>? = null
    var visibleChangeListener: Function3<Any?, Any?, Any?, Any?>? = null

    /**
     * Fills the widgets from the book and position that bind stored on the view, so it depends on
     * bind having run for this model.
     */
    override fun handlePostBind(item: BookRankingItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = item.binding
        val bookIntro = binding.itemBookCategory
        val bookCover = binding.itemBookCover
        val bookBadge = binding.tvTotalPv
        val bookRank = binding.itemBookRank
        bookIntro.text = item.book.category
        // Status 2 shows the completed string; any other status shows the updating string.
        binding.itemBookStatus.text = item.context.resources
            .getString(if (item.book.status == 2) R.string.book_completed else R.string.book_updating)
        binding.itemBookName.text = item.book.name
        // Only positions 0, 1 and 2 show the rank badge; realPos 5, for example, hides it,
        // although its background is still set to the other drawable and its text to "6" below.
        bookRank.visibility = if (item.position <= 2) View.VISIBLE else View.GONE
        val rank = item.position
        bookRank.setBackgroundResource(
            when (rank) {
                0 -> R.drawable.ic_item_ranking_book_1_new
                1 -> R.drawable.ic_item_ranking_book_2_new
                2 -> R.drawable.ic_item_ranking_book_3_new
                else -> R.drawable.ic_item_ranking_book_other
            }
        )
        // The rank text is one-based, so position 0 shows "1".
        bookRank.text = (item.position + 1).toString()
        // A total of exactly "0" hides it, and any other string, including an empty one, shows it.
        bookBadge.visibility = if (item.book.totalPv != "0") View.VISIBLE else View.GONE
        bookBadge.text = item.book.totalPv
        // The cover loads from the vert field of the book cover, with the placeholder request
        // options and the shared default transition.
        val requestManager = Glide.with(bookCover)
        val cover = item.book.bookCover
        requestManager.load(cover?.vert)
            .apply((RequestOptions.placeholderOf(R.drawable.place_holder_cover) as f_2).g(R.drawable.default_cover))
            .transition(ImageTransitions.defaultTransition())
            .into(bookCover)
        // The lambda reads item.listener at tap time, so a tap does nothing after unbind clears
        // it, and a listener that bind sets later takes effect without rewiring.
        item.setOnClickListener { item.listener?.invoke(item.book, item.position) }
    }

    /**
     * The check runs after the model has been added, so a model missing book still reaches
     * super.addTo before the exception. realPos may be omitted and then stays 0.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // bit 1 tracks whether book was assigned
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for book")
        }
    }

    /**
     * Only checks that the model was not changed after being added; all view updates happen in
     * bind and handlePostBind.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, item: BookRankingItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Full bind that copies every field onto the view; book must be non-null here, which the check
     * in addTo ensures for added models.
     */
    override fun bind(holder: BookRankingItem) {
        holder.visibleChangeListener = visibleChangeListener
        holder.book = book!!
        holder.listener = listener
        holder.position = realPos
    }

    /**
     * Partial rebind: if the previous model is of another type, everything is bound; otherwise
     * only differing fields are pushed. A listener reaches the view here only when it switches
     * between null and non-null, which matches how equals compares listeners.
     */
    override fun bind(holder: BookRankingItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RankingBookItemModel) {
            bind(holder)
            return
        }
        if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
            holder.visibleChangeListener = visibleChangeListener
        }
        if (book != previouslyBoundModel.book) {
            holder.book = book!!
        }
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            holder.listener = listener
        }
        if (realPos != previouslyBoundModel.realPos) {
            holder.position = realPos
        }
    }

    override fun buildView(parent: ViewGroup): View {
        val view = BookRankingItem(parent.context)
        // Width is MATCH_PARENT (-1) and height is WRAP_CONTENT (-2).
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    /**
     * Sets bit 1, the only bit that addTo requires. As in every setter here, onMutation is called
     * before the field changes.
     */
    fun book(book: RankBook): RankingBookItemModel {
        assignedAttributes.set(1)
        onMutation()
        this.book = book
        return this
    }

    /**
     * Sets bit 0. Because addTo checks only bit 1, realPos is optional and defaults to 0.
     */
    fun realPos(realPos: Int): RankingBookItemModel {
        assignedAttributes.set(0)
        onMutation()
        this.realPos = realPos
        return this
    }

    /**
     * Adapts the typed lambda to Function2 by casting its arguments, so the view must invoke it
     * with a RankBook and an Int, or a ClassCastException follows. This setter leaves
     * assignedAttributes unchanged.
     */
    fun listener(listener: (RankBook, Int) -> Unit): RankingBookItemModel {
        onMutation()
        this.listener = Function2 { book, position -> listener(book as RankBook, position as Int) }
        return this
    }

    /**
     * Uses the same cast adaptation with three arguments; the visible flag arrives as true for
     * state 5 and false for state 6.
     */
    fun visibleChangeListener(listener: (RankBook, Boolean, Int) -> Unit): RankingBookItemModel {
        onMutation()
        this.visibleChangeListener =
            Function3 { book, visible, position -> listener(book as RankBook, visible as Boolean, position as Int) }
        return this
    }

    /**
     * Returns the concrete type so that a String id can be chained with the setters above.
     */
    fun id(key: String): RankingBookItemModel {
        super.id(key)
        return this
    }

    /**
     * Compares realPos and book by value but the listeners only by nullness, so two models that
     * differ only in which non-null listener they hold are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RankingBookItemModel || !super.equals(other)) {
            return false
        }
        if (realPos != other.realPos) {
            return false
        }
        if (book != other.book) {
            return false
        }
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        return (visibleChangeListener == null) == (other.visibleChangeListener == null)
    }

    override fun hashCode(): Int {
        // Mirrors equals. For example, with super hash h, realPos 2, a null book and both
        // listeners null, the result is (h*28629151+2)*29791, which wraps on Int overflow.
        var result = (super.hashCode() * 28629151 + realPos) * 31
        result = (result + (book?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)
        return result * 31 + (if (visibleChangeListener != null) 1 else 0)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: BookRankingItem
    ) {
        val bookName = holder.book.name
        val key6 = System.identityHashCode(holder)
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            visibleHeight,
            visibleWidth,
            holder
        )
    }

    /**
     * Only states 5 and 6 reach visibleChangeListener, with visible set to true or false and the
     * position stored on the view; every state is then passed to the base model.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, holder: BookRankingItem) {
        when (visibilityState) {
            4 -> {
                val bookName4 = holder.book.name
            }
            0 -> {
                val bookName0 = holder.book.name
            }
            5 -> {
                holder.visibleChangeListener?.invoke(holder.book, true, holder.position)
                val bookName5 = holder.book.name
            }
            6 -> {
                holder.visibleChangeListener?.invoke(holder.book, false, holder.position)
                val bookName6 = holder.book.name
            }
            3 -> {
                val bookName3 = holder.book.name
            }
            2 -> {
                val bookName2 = holder.book.name
            }
            1 -> {
                val bookName1 = holder.book.name
            }
            else -> {
            }
        }
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    /**
     * Drops both listeners so that a recycled view keeps no callbacks; book and position stay on
     * the view until the next bind.
     */
    override fun unbind(holder: BookRankingItem) {
        super.unbind(holder)
        holder.listener = null
        holder.visibleChangeListener = null
    }

    /**
     * The view is created in buildView, so layout resources are rejected.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * The row always spans every column of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Uses a fixed view type of 0, since getDefaultLayout throws instead of supplying a layout id.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun hide(): EpoxyModel<BookRankingItem> {
        super.hide()
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<BookRankingItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    /**
     * Clears every field and assigned bit, so book must be set again before the next addTo.
     */
    override fun reset(): EpoxyModel<BookRankingItem> {
        assignedAttributes.clear()
        realPos = 0
        book = null
        listener = null
        visibleChangeListener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<BookRankingItem> {
        super.show()
        return this
    }

    override fun show(show: Boolean): EpoxyModel<BookRankingItem> {
        super.show(show)
        return this
    }

    override fun spanSizeOverride(
        spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?
    ): EpoxyModel<BookRankingItem> {
        super.spanSizeOverride(spanSizeCallback)
        return this
    }

    override fun toString(): String {
        return "BookRankingItemModel_{realPos_Int=" + realPos + ", book_RankBook=" + book + "}" + super.toString()
    }

    override fun id(id: Long): EpoxyModel<BookRankingItem> {
        super.id(id)
        return this
    }

    override fun id(vararg ids: Number?): EpoxyModel<BookRankingItem> {
        super.id(*ids)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<BookRankingItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<BookRankingItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<BookRankingItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<BookRankingItem> {
        super.id(key, id)
        return this
    }
}
