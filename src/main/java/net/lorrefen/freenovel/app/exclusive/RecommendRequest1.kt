/*
 * Maps a recommendation result to EMPTY when it has no books, and otherwise to SUCCESS carrying
 * the result.
 */
package net.lorrefen.freenovel.app.exclusive

import bc.Resource
import bc.ResourceState
import qb.RecommendResult

private class RecommendRequest1 : Function1<RecommendResult, Resource<RecommendResult>>{
    override fun invoke(it: RecommendResult): Resource<RecommendResult> {
        return if (it.books.isEmpty()) {
            Resource(ResourceState.EMPTY, null)
        } else {
            Resource(ResourceState.SUCCESS, it)
        }
    }
}
