package listeners

import android.view.View
import com.garrinix.app.ui.genre.more.BookGenreListItem

/**
 * A click on a genre list book, chosen by kind: 0 (the row) goes to the item's listener, 1 (the
 * play icon) to its audioListener, each with the item's book.
 */
class BookItemClickListener(val item: BookGenreListItem, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> item.listener?.invoke(item.book)
            else -> item.audioListener?.invoke(item.book)
        }
    }
}
