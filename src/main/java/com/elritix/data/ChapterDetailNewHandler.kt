/*
 * Processes a chapter-detail response by updating the local caches, or turns a failed response
 * into an exception after saving any balance it carries.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.transform.EventTracker
import com.elritix.domain.exception.ResolvedErrorException

// On success caches the chapter (and the balance for paid chapters); otherwise stores the balance and throws the server error.
internal class ChapterDetailNewHandler(val repository: BookDataRepository, val bookId: Int) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(p1: ChapterDetailNewModel) {
        p1.run {
            // Only code 1 takes the success branch; every other code ends in the throw below.
            if (code == 1) {
                // A successful response with a null detail does nothing: nothing is written to the
                // caches, no event is tracked and no exception is thrown.
                detail?.let {
                    // The balance is saved only for a payType 1 chapter whose response carries a
                    // balance; any other payType leaves the cached balance as it was.
                    if (it.payType == 1 && balance != null) {
                        repository.dataSource.balanceCache.saveBalance(
                            balance.userId,
                            balance.coins,
                            balance.giftCoins,
                            balance.expireTime,
                            balance.timestamp
                        )
                    }
                    // The chapter is cached under this handler's bookId, not under a book id read
                    // from the response.
                    repository.dataSource.bookCache.saveChapterDetail(bookId, it)
                    // Tracking runs only after the chapter has been written, so it fires once per
                    // stored detail.
                    EventTracker.track(repository.eventSource)
                }
            } else {
                // The balance is written before the throw, so code that catches the exception can
                // already read the new balance from the cache.
                if (balance != null) {
                    repository.dataSource.balanceCache.saveBalance(
                        balance.userId,
                        balance.coins,
                        balance.giftCoins,
                        balance.expireTime,
                        balance.timestamp
                    )
                }
                // The server's errorCode and errorMessage are carried in the exception, which
                // propagates to whoever invoked this handler.
                throw ResolvedErrorException(errorCode, errorMessage)
            }
        }
    }
}
