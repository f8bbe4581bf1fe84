/*
 * Forwards each received recommendation list to the view model's recommendations stream.
 */
package net.lorrefen.freenovel.app.search

import cc.RecommendList

class RequestRecommend1(private val viewModel: SearchViewModel) : (RecommendList) -> Unit {
    override fun invoke(t: RecommendList) {
        viewModel.recommendations.onNext(t)
    }
}
