/*
 * Yields true only for a model marked as new whose time is still ahead of now.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel

object NewBookFlagMapper : (CheckNewBookModel) -> Boolean {
    override fun invoke(it: CheckNewBookModel): Boolean {
        return if (it.isNewBook) {
            // Now in whole epoch seconds; the comparison is strict, so equal times give false.
            val current = System.currentTimeMillis() / 1000L
            it.time > current
        } else false
    }
}
