/*
 * Predicate that matches the progress item for one page of one chapter, fixed at construction.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

class FindPageProgressPositionFilter(
    private val pageIndex: Int,
    private val currChapterId: Int,
) : (ReaderPageItem) -> Boolean {

    override fun invoke(p1: ReaderPageItem): Boolean {
        // The type check comes first so the smart cast permits reading pageIndex and chapterId.
        return p1 is ReaderPageProgressItem
                && p1.pageIndex == pageIndex
                && p1.chapterId == currChapterId
    }

}
