/*
 * Converts every catalog data entry into a Chapter stamped with the bookId given at construction.
 */
package com.elritix.data

import com.elritix.data.network.model.SimpleBookCatalogModel
import domain.Chapter
import networkmapper.toChapter

class AudioBookCatalogMapper(private val bookId: Int) : (SimpleBookCatalogModel) -> List<Chapter> by {
    it.data.map { item -> item.toChapter(bookId) }
}
