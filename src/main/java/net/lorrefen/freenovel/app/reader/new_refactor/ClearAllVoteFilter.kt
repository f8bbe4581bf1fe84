/*
 * Predicate that returns true only for ReaderVotePageItem instances, subclasses included.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object ClearAllVoteFilter : (ReaderPageItem) -> Boolean {
    override fun invoke(p1: ReaderPageItem): Boolean {
        return p1 is ReaderVotePageItem
    }

}
