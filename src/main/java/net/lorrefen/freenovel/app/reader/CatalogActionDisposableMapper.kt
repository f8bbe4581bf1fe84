package net.lorrefen.freenovel.app.reader

import cc.CatalogItem
import nc.LoadResult
import ve.LoadResults

// Wraps the loaded catalog list into a successful result.
object CatalogActionDisposableMapper : (List<CatalogItem>) -> LoadResult<List<CatalogItem>> {
    /**
     * The list is passed through as-is, so an empty catalog still counts as success.
     */
    override fun invoke(p1: List<CatalogItem>): LoadResult<List<CatalogItem>> = LoadResults.success(p1)
}
