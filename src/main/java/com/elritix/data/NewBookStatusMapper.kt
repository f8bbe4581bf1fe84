/*
 * Copies six CheckNewBookModel fields positionally into NewBookStatus, so their order must match
 * the NewBookStatus constructor parameters.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel
import domain.NewBookStatus

object NewBookStatusMapper : (CheckNewBookModel) -> NewBookStatus {
    override fun invoke(it: CheckNewBookModel): NewBookStatus {
        return NewBookStatus(it.isNew, it.deadline, it.bookId, it.bookName, it.cover, it.count)
    }
}
