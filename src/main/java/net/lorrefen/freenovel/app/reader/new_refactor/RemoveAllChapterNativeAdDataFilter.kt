/*
 * Predicate that matches any ReaderAdPageItem instance and rejects every other page item.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object RemoveAllChapterNativeAdDataFilter : (ReaderPageItem) -> Boolean {

    override fun invoke(p1: ReaderPageItem): Boolean {
        return p1 is ReaderAdPageItem
    }

}
