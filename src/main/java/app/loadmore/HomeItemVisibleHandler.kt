/*
 * Receives three untyped visibility arguments and casts them by kind before passing them to the
 * recommendation view model with screenName or a tag. The argument order differs between kinds.
 */
package app.loadmore

// Kind 0 tracks recommendation visibility, any other kind tracks book visibility.
class HomeItemVisibleHandler(
    private val fragment: HomeFragment,
    private val kind: Int,
) : Function3<Any, Any, Any, Unit> {
    override fun invoke(first: Any, second: Any, third: Any) {
        when (kind) {
            0 -> {
                // Kind 0 expects the order id, visibility, position; a wrong type throws
                // ClassCastException.
                val recommendId = first as String
                val visible = second as Boolean
                val position = third as Int
                fragment.recommendViewModel.trackRecommend(position, recommendId, visible, fragment.screenName)
            }
            else -> {
                // Other kinds expect the order visibility, book id, tag.
                val visible = first as Boolean
                val bookId = second as String
                val tag = third as String
                fragment.recommendViewModel.trackBook(bookId, tag, visible)
            }
        }
    }
}
