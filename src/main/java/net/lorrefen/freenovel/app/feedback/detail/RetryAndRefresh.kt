/*
 * Starts a fresh load of the feedback detail, then turns on the screen's refresh indicator.
 */
package net.lorrefen.freenovel.app.feedback.detail

internal class RetryAndRefresh(private val fragment: FeedBackDetailFragment) : () -> Unit {

    override operator fun invoke() {
        (fragment.viewModel.value as FeedDetailViewModel).loadFeedDetail()
        fragment.binding.feedDetailRefresh.setRefreshing(true)
    }
}
