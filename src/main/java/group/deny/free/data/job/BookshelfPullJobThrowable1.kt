/*
 * Returns true only when the given book id set is non-empty.
 */
package group.deny.free.data.job

internal object BookshelfPullJobThrowable1 : (Set<Int>) -> Boolean {

    override fun invoke(bookIds: Set<Int>): Boolean {
        return bookIds.isNotEmpty()
    }
}
