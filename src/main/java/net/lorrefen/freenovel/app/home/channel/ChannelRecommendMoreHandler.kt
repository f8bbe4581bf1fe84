/*
 * Forwards each result for extra recommendations into the view model's moreRecommends subject, so
 * current subscribers receive it.
 */
package net.lorrefen.freenovel.app.home.channel

import bc.Resource
import qb.BookInfo

private class ChannelRecommendMoreHandler(
    private val viewModel: ChannelRecommendViewModel,
) : (Resource<List<BookInfo>>) -> Unit {
    override fun invoke(resource: Resource<List<BookInfo>>) {
        viewModel.moreRecommends.onNext(resource)
    }
}
