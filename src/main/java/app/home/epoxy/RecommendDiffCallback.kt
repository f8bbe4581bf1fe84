/*
 * Lets the adapter's diff match books by id and decide which matched rows need redrawing.
 */
package app.home.epoxy

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import app.model.Book

class RecommendDiffCallback(data: List<Book>) : BaseQuickDiffCallback<Book>(data) {
    override fun areItemsTheSame(oldItem: Book, newItem: Book): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only these five fields count; two null covers match, since both safe calls yield null.
     */
    override fun areContentsTheSame(oldItem: Book, newItem: Book): Boolean {
        return oldItem.name == newItem.name
                && oldItem.className == newItem.className
                && oldItem.authorName == newItem.authorName
                && oldItem.cover?.vert == newItem.cover?.vert
                && oldItem.score == newItem.score
    }
}
