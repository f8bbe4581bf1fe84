/*
 * Predicate that returns true only for ReaderVotePageItem instances, all others false.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

object RemoveAllVoteDataFilter : (ReaderPageItem) -> Boolean {
    override fun invoke(p1: ReaderPageItem): Boolean {
        return p1 is ReaderVotePageItem
    }

}
