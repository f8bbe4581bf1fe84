/*
 * Ignores the EmailCodeResult and clears history through the repository, which must be a
 * BookRepository or the cast throws.
 */
package group.deny.free.data.job

import cc.EmailCodeResult
import com.elritix.data.BookRepository
import dc.NickViewModel

internal class BookHistoryPushJobThrowable2(
    private val repository: NickViewModel,
) : (EmailCodeResult) -> Unit {

    override fun invoke(result: EmailCodeResult) {
        (repository as BookRepository).clearHistory()
    }

}
