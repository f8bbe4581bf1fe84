/*
 * Returns true only when the book id set is non-empty.
 */
package group.deny.free.data.job

internal object BookHistoryPullJobThrowable4 : (Set<Int>) -> Boolean {

    override fun invoke(bookIds: Set<Int>): Boolean {
        return bookIds.isNotEmpty()
    }
}
