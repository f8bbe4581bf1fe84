/*
 * A callback whose result depends on its action code. Code 0 returns the fragment's
 * FeedDetailViewModel, built by ArgumentViewModelFactory from the feed id. Any other code reloads
 * the detail and turns on the pull-to-refresh indicator, then returns Unit.
 */
package net.lorrefen.freenovel.app.feedback.detail

import androidx.lifecycle.ViewModelProvider

import app.binding.FeedDetailBinding

import app.discount.ArgumentViewModelFactory

class DetailLambda(private val fragment: FeedBackDetailFragment, private val action : Int): () -> Any {
    override fun invoke(): Any = when(action){
        // ViewModelProvider returns the instance already in the fragment's store for this class,
        // so repeated calls share one view model.
        0 -> ViewModelProvider(fragment.viewModelStore, ArgumentViewModelFactory(fragment.feedId, 6), fragment.defaultViewModelCreationExtras)[FeedDetailViewModel::class.java]
        else -> {
            fragment.apply {
                (viewModel.value as FeedDetailViewModel).loadFeedDetail()
                (binding!! as FeedDetailBinding).feedDetailRefresh.isRefreshing = true
            }
            Unit
        }
    }
}
