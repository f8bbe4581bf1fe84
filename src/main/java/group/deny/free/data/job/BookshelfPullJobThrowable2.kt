/*
 * Deletes the given book ids through the repository without a cast, passing the set as an IntArray
 * and returning the EmailVerifySource.
 */
package group.deny.free.data.job

import cd.EmailVerifySource
import dc.NickViewModel

internal class BookshelfPullJobThrowable2(
    private val repository: NickViewModel,
) : (Set<Int>) -> EmailVerifySource {

    override fun invoke(bookIds: Set<Int>): EmailVerifySource {
        return repository.deleteBooks(bookIds = bookIds.toIntArray())
    }
}
