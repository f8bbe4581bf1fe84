/*
 * Shows the items of one recommendation entry, identified by an id read from the fragment
 * arguments, as a paged list with pull-to-refresh. onAttach stores the id, and the lazily built
 * view model receives it when onViewCreated first touches the view model, so arguments must be
 * present before the view is created. onViewCreated sets up the list, status layout, refresh and
 * toolbar, then subscribes to the view model's page stream on the main scheduler. Each emission's
 * state picks loading, filled, empty or error display, and the screen reports a fixed name and
 * title to analytics.
 */
package net.lorrefen.freenovel.app.home.more

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.RecyclerScrollListener
import net.lorrefen.freenovel.app.exchange.HomeMoreRefreshListener
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.app.exclusive.HomeMoreViewModelFactory
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.StatusHelper
import nc.ErrorState
import nc.IdleState
import nc.SuccessState
import cc.StoreRecommendItem
import org.json.JSONObject
import qe.HomeMoreListFragBinding
import v8.errorMessage
import ed.AppSchedulers

class HomeMoreFragment : BaseFragment<HomeMoreListFragBinding>(), ScreenAutoTracker {

    /**
     * Held by the fragment instance, so one adapter is created per fragment and reused by every
     * view the fragment builds.
     */
    private val mAdapter: HomeMoreAdapter by lazy {
        HomeMoreAdapter()
    }

    private lateinit var mStateHelper: StatusHelper

    /**
     * Assigned only when arguments exist; without them, the first access to mViewModel throws
     * because this is still uninitialized.
     */
    lateinit var mID: String

    /**
     * Lazy, so the factory reads mID at first use in onViewCreated, after onAttach has assigned
     * it.
     */
    private val mViewModel: HomeMoreViewModel by lazy {
        ViewModelProvider(
            this,
            HomeMoreViewModelFactory(
                mID,
                2,
            ),
        ).get(HomeMoreViewModel::class.java)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreListFragBinding {
        return HomeMoreListFragBinding.bind(
            inflater.inflate(
                R.layout.home_more_list_frag,
                container,
                false
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {

            // A missing key gives an empty string rather than leaving the field unset.
            mID = it.getString(ARG_TJID, "")

        }
    }

    override fun onDestroyView() {
        disposables.e()
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = mAdapter
        binding.list.i(SpacingItemDecoration(6))
        mStateHelper = StatusHelper(binding.statusLayout)
        mStateHelper.setEmptyState(
            R.drawable.img_list_empty_state,
            getString(R.string.there_is_nothing)
        )
        mStateHelper.setErrorState(
            getString(R.string.something_went_wrong),
            HomeMoreClickListener(this, 0)
        )
        binding.list.j(RecyclerScrollListener(this, 7))
        binding.swipeRefresh.setOnRefreshListener(HomeMoreRefreshListener(this, 6))
        binding.toolbar.setNavigationOnClickListener(HomeMoreClickListener(this, 1))
        disposables.addAll(
            mViewModel.pages.hide()
                .observeOn(AppSchedulers.main())
                .doOnNext {
                    when (it.state) {
                        IdleState -> {
                            mStateHelper.showLoading()
                        }

                        SuccessState -> {
                            // A null page gives a null toolbar title and falls through to the
                            // empty-items branch below.
                            val data = it.data as StoreRecommendItem?
                            binding.toolbar.title = data?.title
                            binding.swipeRefresh.isRefreshing = false

                            if (!data?.items.isNullOrEmpty()) {
                                // A pending load-more means this page continues the list, so its
                                // items are appended; otherwise, as on first load or refresh, they
                                // replace the rows.
                                if (mAdapter.isLoading()) {
                                    mAdapter.addData(data?.items ?: emptyList())
                                } else {
                                    mAdapter.setNewData(data?.items)
                                }
                                mAdapter.loadMoreComplete()
                                mStateHelper.showContent()
                            } else {
                                // No items with no rows means there is nothing to show, so paging
                                // is switched off; no items after earlier rows means the last page
                                // was reached.
                                if (mAdapter.data.isEmpty()) {
                                    mStateHelper.showEmpty()
                                    mAdapter.setEnableLoadMore(false)
                                } else {
                                    mStateHelper.showContent()
                                    mAdapter.loadMoreEnd()
                                }
                            }
                        }

                        is ErrorState -> {
                            binding.swipeRefresh.isRefreshing = false
                            // The error's code and message are turned into display text that uses
                            // the context's resources.
                            val msg =
                                    requireContext().errorMessage(it.state.code, it.state.msg)
                            mStateHelper.setErrorMessage(msg)
                            mStateHelper.showError()
                        }
                    }
                }
                .subscribe()
        )
    }

    companion object {
        private const val ARG_TJID = "tj_id"
    }

    /**
     * Fixed screen name sent to the analytics tracker.
     */
    override fun getScreenUrl(): String {
        return "recommend_more"
    }



    override fun getTrackProperties(): JSONObject {
        // The backslash escapes Kotlin string templating, so the key is the literal text "$title".
        return JSONObject().put("\$title", "recommend_more")
    }
}
