package net.lorrefen.freenovel.app.reader

import cc.CatalogItem
import cd.EmailVerifySource
import nc.LoadResult
import v8.toResolvedError
import ve.LoadResults

/**
 * Callers get no value back, because every call throws NullPointerException whatever the flag.
 */
class CatalogActionDisposable1(private val viewModel: BookReaderViewModel) : (Boolean) -> EmailVerifySource {
    override fun invoke(p1: Boolean): EmailVerifySource {
        throw NullPointerException()
    }

    companion object {

        // Turns a failed catalog request into an error result carrying the resolved code and description.
        private val mapToObservableEvent: (Throwable) -> LoadResult<List<CatalogItem>> = {
            val error = it.toResolvedError()
            LoadResults.error(error.code, error.desc)
        }
    }
}
