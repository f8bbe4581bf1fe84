/*
 * Calls clearHistory on the repository, cast to BookRepository, for any set of book ids it
 * receives, including an empty one.
 */
package group.deny.free.data.job

import com.elritix.data.BookRepository
import dc.NickViewModel

internal class BookHistoryPullJobThrowable3(
    private val repository: NickViewModel,
) : (Set<Int>) -> Unit {

    override fun invoke(bookIds: Set<Int>) {
        (repository as BookRepository).clearHistory()
    }
}
