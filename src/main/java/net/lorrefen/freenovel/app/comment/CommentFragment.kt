/*
 * Shows a book's comment list with pull-to-refresh, load-more paging, two filter controls and a
 * send button. Clicks and refreshes are forwarded to CommentViewModel. Four view-model streams
 * (comments, moreComments, refreshedComments, filteredComments) push pages back; each one replaces
 * or appends adapter rows and uses pagination.canLoadMore to decide whether paging continues.
 * currentPage counts the pages shown so far and is reused after an OK result with request code 666
 * to reload that many pages. bookId must be set in onAttach before viewModel is first read,
 * because the factory reads it only then.
 */
package net.lorrefen.freenovel.app.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.databinding.BookCommentListFragBinding
import net.lorrefen.freenovel.widgets.StatusHelper
import org.json.JSONObject
import java.util.concurrent.TimeUnit

@Suppress("CheckResult")
class CommentFragment : BaseFragment<BookCommentListFragBinding>(), ScreenAutoTracker {

    /**
     * The factory lambda runs on first access in onViewCreated, after onAttach has filled bookId
     * from the arguments.
     */
    private val viewModel: CommentViewModel by viewModels { CommentViewModel.Factory(bookId) }

    private val commentAdapter: CommentListAdapter by lazy { CommentListAdapter() }

    private var bookId: String = ""

    private var position: Int = 0

    /**
     * Refreshed and filtered results reset this to 1, and every result reporting more pages adds
     * 1. For example, a refresh with more remaining gives 2, and one further load-more with more
     * remaining gives 3.
     */
    private var currentPage: Int = 1

    private var canLoadMore: Boolean = true

    private var statusHelper: StatusHelper? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying request code 666 and RESULT_OK reload. The adapter is emptied, and
        // the view model restarts at offset 0 with page set to currentPage.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            commentAdapter.data.clear()

            // Reload every page that was already shown
            viewModel.offset = 0
            viewModel.page = currentPage
            viewModel.loadComments()

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: ""
            position = it.getInt("position")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BookCommentListFragBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, container, false))

    override fun getTrackProperties(): JSONObject =
            JSONObject().put("\$title", "comment_all")

    override fun getScreenUrl(): String = "comment_all"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is a fragment field that outlives the view, so rows from an earlier view
        // would otherwise remain.
        commentAdapter.data.clear()

        val b = binding!!

        b.swipeRefresh.setScrollUpChild(b.recyclerView)
        b.recyclerView.adapter = commentAdapter
        b.recyclerView.layoutManager = LinearLayoutManager(context)
        b.recyclerView.addOnItemTouchListener(CommentTouchListener(this))
        // Reaching the end of the list asks the view model for the next page.
        commentAdapter.setOnLoadMoreListener({ viewModel.loadMore() }, b.recyclerView)
        b.filterView.isSelected = true
        statusHelper = StatusHelper(b.statusLayout).apply {
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Tapping the error state retries with a full refresh.
            setError(getString(R.string.something_went_wrong), View.OnClickListener { viewModel.refresh() })
        }

        b.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        clicks(b.filterView).subscribe {
            viewModel.onFilterClick()
        }.addToDisposables()

        clicks(b.secondFilterView).subscribe {
            viewModel.onSecondFilterClick(it)
        }.addToDisposables()

        clicks(b.sendButton).subscribe {
            viewModel.onSendClick()
        }.addToDisposables()


        // The swipe only triggers the request; the spinner is cleared by whichever result stream
        // emits next.
        refreshes(b.swipeRefresh)
                .doOnNext { viewModel.refresh() }
                .subscribe()
                .addToDisposables()

        // hide() exposes only the observable side of the view model's source. Results switch to
        // the main thread before touching views.
        viewModel.comments.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    b.swipeRefresh.isRefreshing = false
                }
                .doOnNext {
                    // Each emission here is treated as the whole list, so rows are replaced, yet
                    // currentPage is incremented without a reset.
                    commentAdapter.data.clear()
                    commentAdapter.addData(it.second)
                    if (it.first.pagination.canLoadMore()) {
                        currentPage += 1
                        commentAdapter.loadMoreComplete()
                    } else {
                        commentAdapter.loadMoreEnd()
                    }
                }
                .subscribe()
                .addToDisposables()

        // Appends to the existing rows. loadMoreComplete runs first to clear the adapter's loading
        // state even when the check below ends paging.
        viewModel.moreComments.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    commentAdapter.loadMoreComplete()
                    b.swipeRefresh.isRefreshing = false
                    commentAdapter.addData(it.second)
                    if (it.first.pagination.canLoadMore()) {
                        currentPage += 1
                        commentAdapter.loadMoreComplete()
                    } else {
                        commentAdapter.loadMoreEnd()
                    }
                }
                .addToDisposables()

        viewModel.refreshedComments.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    b.swipeRefresh.isRefreshing = false
                    commentAdapter.data.clear()
                    // The reset comes before the increment, so a refresh whose first page has more
                    // results leaves currentPage at 2.
                    currentPage = 1
                    commentAdapter.addData(it.second)
                    if (it.first.pagination.canLoadMore()) {
                        currentPage += 1
                        commentAdapter.loadMoreComplete()
                    } else {
                        commentAdapter.loadMoreEnd()
                    }
                }
                .subscribe()
                .addToDisposables()

        viewModel.filteredComments.hide()
                .debounce(1000, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    b.swipeRefresh.isRefreshing = false
                    commentAdapter.data.clear()
                    currentPage = 1
                    commentAdapter.addData(it.second)
                    if (it.first.pagination.canLoadMore()) {
                        currentPage += 1
                        commentAdapter.loadMoreComplete()
                    } else {
                        commentAdapter.loadMoreEnd()
                    }
                }
                .subscribe()
                .addToDisposables()
    }

    companion object {
        /**
         * CommentActivity uses this as the position when the intent carries no position extra.
         */
        const val defaultIndex = 0
    }

}
