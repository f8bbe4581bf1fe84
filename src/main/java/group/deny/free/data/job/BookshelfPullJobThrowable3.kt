/*
 * Adds every remote book id to the repository, then updates the last operation from the final
 * local SyncOperation, if there is one.
 */
package group.deny.free.data.job

import cc.SyncOperation
import com.elritix.data.BookRepository
import dc.NickViewModel

internal class BookshelfPullJobThrowable3(
    private val localBookIds: List<SyncOperation>,
    private val repository: NickViewModel,
) : (List<Int>) -> Unit {

    override fun invoke(remoteBookIds: List<Int>) {
        @Suppress("CheckResult")
        remoteBookIds.forEach { (repository as BookRepository).addBookId(it) }

        // last() throws on an empty list, hence the check.
        if (localBookIds.isNotEmpty()) {
            (repository as BookRepository).updateLastOp(localBookIds.last().bookId.toInt())
        }
    }
}
