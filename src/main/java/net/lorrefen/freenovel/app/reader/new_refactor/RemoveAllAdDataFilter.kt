/*
 * Predicate that returns true only for ReaderAdPageItem instances, all others false.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object RemoveAllAdDataFilter : (ReaderPageItem) -> Boolean {
    override fun invoke(p1: ReaderPageItem): Boolean {
        return p1 is ReaderAdPageItem
    }

}
