/*
 * Shows the user's feedback list with pull-to-refresh, load-more paging and empty and error
 * states. Every load goes through loadFeeds with an offset, and all results return on one subject
 * subscribed in ensureSubscribe. From the adapter's loading flag, that subscriber decides whether
 * a page replaces the list or is appended. A successful submit result triggers a fresh first-page
 * load.
 */
package net.lorrefen.freenovel.app.feedback.user

import app.model.FeedItem
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ViewModelFactory
import app.binding.UserFeedBinding
import app.discount.ListItemClickListener
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.feedback.detail.ImageClickListener
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject

class UserFeedBackFragment : BaseFragment<UserFeedBinding>(), ScreenAutoTracker {
    override fun getScreenUrl(): String = "feedback_list"

    /**
     * The backslash escapes Kotlin's string template, so the key is the literal "$title" property.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "feedback_list")

    /**
     * Assigned at the end of onViewCreated; the retry listener and the subject subscriber read it,
     * so neither may run earlier.
     */
    lateinit var mStateHelper: StateHelper

    /**
     * Obtained lazily on first use and scoped to this fragment, so the instance outlives view
     * recreation.
     */
    val viewModel: UserFeedViewModel by lazy { ViewModelProvider(this, ViewModelFactory(16)).get(UserFeedViewModel::class.java) }

    /**
     * One adapter per fragment instance, re-attached to the new RecyclerView each time
     * onViewCreated runs.
     */
    val adapter = UserFeedBackAdapter()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a feedback was submitted, reload the list
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.loadFeeds(0)
            // The spinner is set by hand because this reload did not come from a swipe; the
            // subscriber clears it.
            binding.refreshLayout.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        binding.refreshLayout.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // observeOn posts each emission to the main thread, so results arrive only after this
        // method has assigned mStateHelper.
        ensureSubscribe()

        binding.toolbar.title = getString(R.string.use_feed_toobar_title2)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        binding.toolbar.setNavigationOnClickListener(FeedBackClickListener(this, 0))
        binding.feedList.layoutManager = LinearLayoutManager(requireContext())
        binding.feedList.adapter = adapter
        binding.headerText.setOnClickListener(FeedBackClickListener(this, 1))
        // Each swipe reloads from offset 0; the spinner is turned off by the subject subscriber,
        // not here.
        disposables.add(binding.refreshLayout.refreshes()
            .doOnNext { viewModel.loadFeeds(0) }
            .subscribe())
        binding.refreshLayout.scrollUpChild = binding.feedList
        val stateHelper = StateHelper(binding.statusLayout)
        stateHelper.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // Retry uses action 2, which shows loading and requests the first page again.
        stateHelper.showErrorWithRetry(getString(R.string.something_went_wrong), FeedBackClickListener(this, 2))
        mStateHelper = stateHelper

        // The offset is the number of rows already held, e.g. 20 rows asks for items from 20 on.
        // While that request is pending, adapter.isLoading is true, so the subscriber appends.
        adapter.setOnLoadMoreListener({ viewModel.loadFeeds(adapter.data.size) }, binding.feedList)
        binding.feedList.addOnItemTouchListener(ListItemClickListener(this, 5))
        binding.feedList.addOnItemTouchListener(ImageClickListener(this, 3))
    }

    private fun ensureSubscribe() {
        // hide() exposes the subject only as a plain Observable.
        val list = viewModel.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { feeds ->
                binding.refreshLayout.isRefreshing = false
                // A first page replaces the list and shows it, or the error view (with its retry) when
                // the load failed; a page asked for by load-more is added after it.
                @Suppress("UNCHECKED_CAST")
                val page = (feeds as resource.Resource<*>).data as List<FeedItem>?
                if (!adapter.isLoading) {
                    // A null page clears the list.
                    adapter.setNewData(page)
                    // Only an ApiError state shows the error view; every other state shows
                    // content, even for an empty page.
                    if (feeds.state is resource.ApiError) mStateHelper.showError() else mStateHelper.showContent()
                } else if (page.isNullOrEmpty()) adapter.loadMoreEnd() else { adapter.addData(page); adapter.loadMoreComplete() }
            }
        // Kept in disposables along with the refresh subscription, so both end together.
        disposables.add(list)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding {
        return UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, container, false))
    }

    fun List<String>.toStringArray(): Array<String> {
        // Copies the list into a new array of the same size, in index order.
        return Array(size) { get(it) }
    }
}
