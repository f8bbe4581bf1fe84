/*
 * Consumes a load result wrapping a catalog item list and returns nothing, keeping the reader view
 * model.
 */
package net.lorrefen.freenovel.app.reader

import cc.CatalogItem
import nc.LoadResult

class CatalogActionDisposable2(private val viewModel: BookReaderViewModel) : (LoadResult<List<CatalogItem>>) -> Unit {
    override fun invoke(p1: LoadResult<List<CatalogItem>>) = Unit
}
