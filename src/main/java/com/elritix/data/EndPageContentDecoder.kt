/*
 * Overwrites each chapter's c in place with text decrypted using the book's a and the chapter's a,
 * then decoded, and returns the same model.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import crypto.LoadResults

internal object EndPageContentDecoder : Function1<EndPageBookModel, EndPageBookModel> {
    /**
     * Because c is overwritten on the input itself, each model should pass through here only once.
     */
    override fun invoke(it: EndPageBookModel) = it.also { book ->
        book.v.forEach { chapter ->
            chapter.c = String(
                LoadResults.decrypt(book.a, chapter.a, chapter.c),
            )
                .let(block = LoadResults::decode)
        }
    }
}
