/*
 * Deletes the given book ids through the repository with isHistory set to false, passing the set
 * as an IntArray and returning the resulting EmailVerifySource.
 */
package group.deny.free.data.job

import cd.EmailVerifySource
import com.elritix.data.BookRepository
import dc.NickViewModel

internal class BookHistoryPullJobThrowable5(
    private val repository: NickViewModel,
) : (Set<Int>) -> EmailVerifySource {

    override fun invoke(bookIds: Set<Int>): EmailVerifySource {
        return (repository as BookRepository).deleteBooks(bookIds = bookIds.toIntArray(), isHistory = false)
    }
}
