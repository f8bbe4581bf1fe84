/*
 * Shows a book's comments as a paged list with pull-to-refresh, two sort buttons and empty, error
 * and content placeholders, and hands the comment count back to the opening activity when the user
 * leaves. Taps, refreshes and activity results ask CommentListViewModel to reload, and its
 * subjects drive the screen: reloadSubject fills the adapter, sets the total and ends paging;
 * errorSubject and stateSubject handle failures and deletions. The fields totalCount, position and
 * shouldReload are shared between these handlers and the back-press result. A second view model
 * loads the book's score on every resume and can push a new comment count.
 */
package net.lorrefen.freenovel.app.comment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.discount.ArgumentViewModelFactory
import app.binding.CommentListBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import models.Book
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import app.model.Comment
import app.model.Pagination
import resource.ApiError
import resource.LoadLoading
import resource.LoadSuccess
import resource.Resource
import util.DimenUtils
import java.util.concurrent.TimeUnit

class BookCommentListFragment : BaseFragment<CommentListBinding>(), ScreenAutoTracker {
    var totalCount = 0
    var bookId = ""

    /**
     * The factory is built lazily on first access in onViewCreated, after onAttach has filled
     * bookId, so a missing or non-numeric id gives 0.
     */
    val viewModel: CommentListViewModel by viewModels { ArgumentViewModelFactory(bookId.toIntOrNull() ?: 0, 5) }

    val commentAdapter: CommentListAdapter by lazy { CommentListAdapter() }
    var pagerHelper: Book? = null
    var pageIndex = 1
    private val bookDetailDelegate by lazy {
        ViewModelProvider(this, BookDetailReviewViewModel.Factory()).get(BookDetailReviewViewModel::class.java)
    }
    lateinit var statusHelper: StateHelper
    var position = 0
    var hasLoaded: Boolean = false
    var highlighter: group.deny.highlight.a_2? = null
    /**
     * Both flags read the fragment arguments once; with no arguments, isAuthor is false and
     * isEnabled is true.
     */
    val isAuthor: Boolean by lazy { arguments?.getBoolean("is_author", false) ?: false }
    val isEnabled: Boolean by lazy { arguments?.getBoolean("enabled", true) ?: true }

    override fun getScreenUrl(): String = "comment_all"

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            put("\$title", "comment_all")
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTotalText() {
        // The string resource is a format template, and totalCount is passed in as a string, so a
        // count of 12 shows as "12" in the header.
        binding.commentsSize.text =
            getString(R.string.dialog_comment_total_des).format("$totalCount")
    }

    var shouldReload = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK resets the list: the rows are cleared first, so
        // the reloaded first page replaces them and is not appended after them.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            commentAdapter.data.clear()
            commentAdapter.notifyDataSetChanged()
            viewModel.reload(pageIndex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no "book_id" argument, bookId stays empty; a missing "position" reads as 0.
        arguments?.apply {
            bookId = getString("book_id") ?: ""
            position = getInt("position")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hand the updated comment state back to the opening screen on back press
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("totalCount", totalCount)
                    putExtra("position", position)
                    putExtra("shouldReload", shouldReload)
                },
            )
            requireActivity().finish()
        }
        // The adapter is kept by a lazy field, so rows left from an earlier view are dropped
        // before it is attached again.
        commentAdapter.data.clear()
        // Lets the refresh layout check the list's scroll position, so pulling down refreshes only
        // when the list is already at its top.
        binding.commentListRefresh.setScrollUpChild(binding.commentListRv)
        binding.commentListRv.adapter = commentAdapter
        binding.commentListRv.layoutManager = LinearLayoutManager(context)
        (binding.addCommentLayout.root.layoutParams as LinearLayout.LayoutParams).setMargins(
            DimenUtils.dpToPx(20f).toInt(),
            0,
            DimenUtils.dpToPx(20f).toInt(),
            DimenUtils.dpToPx(10f).toInt(),
        )
        // The page's item listener takes the like/more/reply taps, row taps and load-more requests.
        val itemListener = CommentItemListener(this)
        commentAdapter.setOnItemChildClickListener(itemListener)
        commentAdapter.setOnItemClickListener(itemListener)
        commentAdapter.setOnLoadMoreListener(itemListener, binding.commentListRv)
        // The liked sort starts selected; the click handlers below only reload and never change
        // which button is selected.
        binding.commentSortLiked.isSelected = true
        // The state helper observes the view's lifecycle, not the fragment's, and its retry button
        // reloads the current pageIndex.
        statusHelper = StateHelper(binding.commentListState).also {
            val lifecycleOwner = viewLifecycleOwner
            it.lifecycleOwner = lifecycleOwner
            lifecycleOwner.lifecycle.addObserver(it)
            it.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.setErrorState(getString(R.string.something_went_wrong)) {
                viewModel.reload(pageIndex)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The liked sort passes 2 and the latest sort passes 1 to reload, while the other reloads
        // pass pageIndex, which starts at 1.
        disposables.add(
            binding.commentSortLiked.clicks()
                .subscribe { viewModel.reload(2) },
        )
        disposables.add(
            binding.commentSortLatest.clicks()
                .subscribe { viewModel.reload(1) },
        )
        disposables.add(
            binding.readNow.clicks()
                .subscribe { requireActivity().onBackPressedDispatcher.onBackPressed() },
        )
        addDisposable(
            binding.commentListRefresh.refreshes()
                .doOnNext { viewModel.reload(pageIndex) }
                .subscribe(),
        )

        disposables.add(
            viewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.reload(pageIndex) },
        )
        // A failed load always stops the spinner, but the error placeholder appears only when no
        // rows are loaded, so rows already on screen stay visible.
        addDisposable(
            viewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding.commentListRefresh.isRefreshing = false }
                .doOnNext { if (commentAdapter.data.isEmpty()) statusHelper.showError() }
                .subscribe(),
        )
        addDisposable(
            viewModel.reloadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every reload event, including results, reaches this handler, which turns the
                    // spinner on only if it is not already on.
                    if (!binding.commentListRefresh.isRefreshing) binding.commentListRefresh.isRefreshing =
                        true
                },
        )
        addDisposable(
            viewModel.commentPairRelay.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { event ->
                    val comment = ((event as Resource<*>).data as Pair<*, *>?)?.second
                    when (comment) {
                        // Likes only redraw the row; the comment is updated in place.
                        null -> {}
                        else -> commentAdapter.notifyItemChanged(commentAdapter.data.indexOf(comment))
                    }
                }
                .subscribe(),
        )
        // A LoadSuccess here is taken as a deleted comment: the list reloads and the header count
        // drops by one, for example from 12 to 11.
        addDisposable(
            viewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { event ->
                    when ((event as Resource<*>).status) {

                        LoadSuccess -> {
                            viewModel.reload(pageIndex)
                            totalCount--
                            updateTotalText()
                            if (commentAdapter.data.isEmpty())
                                statusHelper.showEmpty()
                        }

                        else -> {}
                    }
                }
                .subscribe(),
        )
        addDisposable(
            viewModel.commentPairSubject.hide()
                .throttleFirst(1000, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A missing comment id becomes an empty string and a missing type becomes 1;
                    // the last argument is true only when the type is 0.
                    // The view model's own pair handler sends the like (giveOrCancelGift).
                }
                .subscribe(),
        )
        // The cast assumes reloadSubject is a BehaviorSubject, which replays its latest value when
        // subscribed. A result for page 0 replaces the adapter's rows and sets totalCount from the
        // page total. Any other page is appended.
        disposables.add(
            (viewModel.reloadSubject as io.reactivex.subjects.BehaviorSubject<Any?>).hide()
                // the page this result was asked for, also when the subject replays it to a late subscriber
                // (by then currentPage has moved on to the next page)
                .map { Pair(it, viewModel.resultPage) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (it, page) ->
                    val comments = (((it as Resource<*>).data as Pagination?)?.data ?: emptyList<Comment>()) as List<Comment>
                    if (page == 0) commentAdapter.setNewData(comments) else commentAdapter.addData(comments)
                    // The header counts the book's comments as the first page gives their total.
                    if (page == 0) (it.data as Pagination?)?.let { totalCount = it.total; updateTotalText() }
                },
        )
        // This subscriber is registered after the one that fills the adapter, and its empty-list
        // checks rely on that order. Worked cases: next of 0, or no rows, ends paging. next of 3
        // with LoadSuccess shows content and lets paging continue. next of -1 completes the load
        // and then ends paging.
        addDisposable(
            viewModel.reloadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // When the list is empty or the result gives no next page (the currentPage it
                    // moves the view model on to), the placeholder reflects the status and paging
                    // is closed with loadMoreEnd, so the adapter stops asking for more pages.
                    if ((((it as Resource<*>).data as Pagination?)?.next ?: 0) == 0 || commentAdapter.data.isEmpty()) {
                        if (commentAdapter.data.isEmpty()) {
                            when ((it as Resource<*>).status) {
                                // With no rows, LoadLoading and LoadSuccess both show the empty
                                // placeholder and ApiError shows the error placeholder; any other
                                // status leaves the placeholder unchanged.
                                LoadLoading -> statusHelper.showEmpty()
                                is ApiError -> statusHelper.showError()
                                LoadSuccess -> statusHelper.showEmpty()
                            }
                        }
                        commentAdapter.loadMoreComplete()
                        commentAdapter.loadMoreEnd()
                    } else if ((it as Resource<*>).status == LoadSuccess) {
                        statusHelper.showContent()
                        commentAdapter.loadMoreComplete()
                        // A negative next page is the last one: paging ends there.
                        if (((it.data as Pagination?)?.next ?: 0) < 0) commentAdapter.loadMoreEnd()
                    } else {
                        // For a result that is not LoadSuccess but has a next page and rows to
                        // show, the content stays visible and the load-more state is left open.
                        statusHelper.showContent()
                    }
                    // The spinner turns off after every result, whichever branch ran.
                    binding.commentListRefresh.isRefreshing = false
                }
                .subscribe(),
        )

        // hasLoaded becomes true on the first score emission and is never reset here.
        disposables.add(
            bookDetailDelegate.observeScore()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { hasLoaded = true }
                .subscribe(),
        )
        // The header count would follow a count pushed by the review view model, replacing any local
        // decrements from deletes (its comment subject tells only of a posted score here).
        disposables.add(
            bookDetailDelegate.commentSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The subject's value must be an Int, because the cast fails on any other
                    // type.
                    totalCount = it as Int
                    updateTotalText()
                }
                .subscribe(),
        )
    }

    override fun onResume() {
        super.onResume()
        // The score is requested again on each resume, using book id 0 when bookId is not a
        // number.
        bookDetailDelegate.loadScore(bookId.toIntOrNull() ?: 0)
    }

    /**
     * The layout is inflated without attaching it to the container, because the fragment manager
     * adds the returned root view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CommentListBinding =
        CommentListBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, container, false))

    companion object {
        const val DEFAULT_INT = 0
    }
}
