/*
 * Contract for fetching another page and reporting whether any pages remain.
 */
package net.lorrefen.freenovel.app.home.model_helpers

interface OnLoadMoreListener {
    fun fetchMoreData()
    fun hasMoreToLoad():Boolean
}
