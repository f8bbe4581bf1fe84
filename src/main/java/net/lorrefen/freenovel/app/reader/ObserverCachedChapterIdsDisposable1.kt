/*
 * Consumes a set of strings and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

class ObserverCachedChapterIdsDisposable1(private val viewModel: BookReaderViewModel) : (Set<String>) -> Unit {
    override fun invoke(p1: Set<String>) = Unit
}
