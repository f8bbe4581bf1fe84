/*
 * Predicate that returns true only for ReaderAdPageItem instances, subclasses included.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object ClearAllAdsFilter : (ReaderPageItem) -> Boolean {
    override fun invoke(p1: ReaderPageItem): Boolean {
        return p1 is ReaderAdPageItem
    }

}
