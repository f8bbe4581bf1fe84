/*
 * Converts every catalog data entry into a Chapter tagged with the bookId supplied at
 * construction.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleBookCatalogModel
import domain.Chapter
import networkmapper.toChapter

class CatalogChaptersMapper(private val bookId: Int) : (SimpleBookCatalogModel) -> List<Chapter> by {
    it.data.map { item -> item.toChapter(bookId) }
}
