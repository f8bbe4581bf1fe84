/*
 * Ignores the EmailCodeResult it receives and returns the repository's local history.
 */
package group.deny.free.data.job

import cc.EmailCodeResult
import cd.EmailVerifySource
import com.elritix.data.BookRepository
import dc.NickViewModel

internal class BookHistoryPullJobThrowable2(
    private val repository: NickViewModel,
) : (EmailCodeResult) -> EmailVerifySource {

    override fun invoke(result: EmailCodeResult): EmailVerifySource {
        // The cast throws ClassCastException unless the repository is a BookRepository.
        return (repository as BookRepository).getLocalHistory()
    }
}
