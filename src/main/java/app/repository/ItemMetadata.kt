package app.repository

import com.elritix.common.network.model.MessageModel

/**
 * With items 0 the callback reads the collected entries; any other value appends the item string
 * to books.
 */
class ItemMetadata(
    val books: ArrayList<String>,
    val items: Int
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
    when (items) {
        0 -> {
            val chapter = item as MessageModel
            // The collected entries are only walked through, nothing is done with them
            for (book in books) {
            }
        }
        else -> {
            val bookIds = item as String
            books.add(bookIds)
        }
    }
        return kotlin.Unit
    }
}
