/*
 * Marks a load as running and shows the load-more footer. It then requests the books after those
 * already in the more-books section, passes the result through Rx single operators and hands it to
 * a HomeResultCallback. The subscription is added to the view model's disposables.
 */
package net.lorrefen.freenovel.app.home

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

/**
 * Loads the next page of "more books" when the list scrolls near its end.
 */
class HomeLoadMoreListener(
    val fragment: HomeFragmentNew,
    layoutManager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        // HomeStateObserver kind 2 clears this flag when any load-more result arrives.
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.homeController.showLoadMore()
        val viewModel = fragment.mViewModel
        // The offset is the count already shown, so with 20 books loaded the call is
        // loadBooks(20).
        val totalItemCount = fragment.homeController.getMoreBooksSize()
        val books = viewModel.repository.loadBooks(totalItemCount)
        val mapper = ErrorConsumer(17)
        val mapFunction = HomeRefreshListener(mapper, 10)
        // HomeRefreshListener kind 10 acts here as a mapper, so its apply casts each result to
        // Resource.
        val mapped = io.reactivex.internal.operators.single.f_2(books, mapFunction, 2)
        val fallback = ReplyCallbacks(9)
        val recovered = io.reactivex.internal.operators.single.k(mapped, fallback, null)
        val onResult = HomeResultCallback(viewModel, 0)
        // Kind 13 is used through accept, which passes each result to onResult as a plain
        // function.
        val resultConsumer = HomeRefreshListener(onResult, 13)
        val disposable = io.reactivex.internal.operators.single.e_2(
            recovered,
            resultConsumer,
            1
        ).f()
        viewModel.disposables.add(disposable)
    }
}
