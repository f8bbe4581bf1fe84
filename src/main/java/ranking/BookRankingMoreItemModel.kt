package ranking

import android.view.View
import android.view.ViewGroup
import app.model.RankBook
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import functions.Function0
import net.lorrefen.freenovel.app.ranking.more.BookRankingMoreItem

/** The Epoxy model of a ranking-more row ([BookRankingMoreItem]): its book, rank position and click. */
class BookRankingMoreItemModel : EpoxyModel<BookRankingMoreItem>(), GeneratedModel<BookRankingMoreItem> {

    var book: RankBook? = null
    var position: Int = BookRankingMoreItem.DEFAULT_POSITION
    var listener: Function0<*>? = null

    override fun handlePreBind(holder: EpoxyViewHolder, item: BookRankingMoreItem, position: Int) {}

    override fun handlePostBind(item: BookRankingMoreItem, position: Int) {
        item.render()
    }

    override fun bind(holder: BookRankingMoreItem) {
        holder.book = book!!
        holder.position = position
        holder.listener = listener
    }

    override fun unbind(holder: BookRankingMoreItem) {
        super.unbind(holder)
        holder.listener = null
    }

    override fun buildView(parent: ViewGroup): View {
        val view = BookRankingMoreItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    // The view is built in code (no layout id): 0 lets Epoxy give the model class its own view type.
    override fun getViewType(): Int = 0

    fun id(key: String): BookRankingMoreItemModel {
        super.id(key)
        return this
    }

    fun book(book: RankBook?): BookRankingMoreItemModel {
        onMutation()
        this.book = book
        return this
    }

    fun position(position: Int): BookRankingMoreItemModel {
        onMutation()
        this.position = position
        return this
    }

    fun listener(listener: Function0<*>?): BookRankingMoreItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    // Listeners count only by presence, so a new listener instance on each build keeps the model equal.
    override fun equals(other: Any?): Boolean =
        other === this || (other is BookRankingMoreItemModel && super.equals(other) && book == other.book &&
            position == other.position && (listener == null) == (other.listener == null))

    override fun hashCode(): Int =
        ((super.hashCode() * 31 + (book?.hashCode() ?: 0)) * 31 + position) * 31 + (if (listener != null) 1 else 0)
}
