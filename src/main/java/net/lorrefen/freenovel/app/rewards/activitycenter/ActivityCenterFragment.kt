/*
 * Displays a paged list of activities with pull-to-refresh, load-more and status views, rendering
 * the load results the view model publishes on its subject. onViewCreated builds the status helper
 * and adapter before subscribing, because the result handler uses both. On the main thread, each
 * result either replaces or appends page data, or chooses between in-list feedback and full-screen
 * empty or error views, depending on whether items are already shown. Subscriptions collect in a
 * composite disposable that is cleared when the view is destroyed.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.ActivityCenterBinding
import errors.ErrorMessageUtil
import factories.ViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.j_2
import model.ActivityPage
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.RecyclerScrollListener
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.widgets.StatusHelper
import org.json.JSONObject
import schedulers.AppSchedulers
import state.EmptyState
import state.ErrorState
import state.LoadResult
import state.SuccessState
import toast.ToastUtils

class ActivityCenterFragment : BaseFragment<ActivityCenterBinding>(), ScreenAutoTracker {
    /**
     * Created lazily on first use and scoped to this fragment through the provider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(29)).get(ActivityCenterViewModel::class.java)
    }
    private lateinit var stateHelper: StatusHelper
    private lateinit var adapter: ActivityAdapter
    private val disposables = CompositeDisposable()
    /**
     * Holds the last successful page's next value as text and starts empty.
     */
    private var nextCursor = ""

    override fun getScreenUrl(): String = "event_center"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityCenterBinding = 
        ActivityCenterBinding.bind(inflater.inflate(R.layout.activity_center_frag, container, false))

    override fun getTrackProperties(): JSONObject = androidx.core.view.o_2.jsonObjectOf("\$title", "event_center")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Reload the list from the first page
            stateHelper.showLoading()
            // Clearing matters because a success while not refreshing appends, so old items would
            // otherwise stay above the reloaded page.
            adapter.setNewData(emptyList())
            viewModel.requestPage("")
        }
    }

    override fun onDestroyView() {
        // Clearing stops results from reaching a destroyed view's binding, while the container
        // stays usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = StatusHelper(binding.statusLayout).apply { setEmptyView(R.drawable.img_list_empty_state, getString(R.string.actcenter_empty_hint)) }

        adapter = ActivityAdapter().apply {
            bindToRecyclerView(binding.recyclerView)
            disableLoadMoreIfNotFullPage()
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified name is needed because inside run, plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@ActivityCenterFragment.adapter
            i(SpacingItemDecoration(9))
        }

        stateHelper.setErrorView(getString(R.string.error_hint_text_common), RetryListener(this))
        binding.recyclerView.j(RecyclerScrollListener(this, 10))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        adapter.setOnLoadMoreListener(LoadMoreListener(this, 2), binding.recyclerView)

        // Render each load result on the main thread
        j_2(com.google.android.gms.internal.ads.a.j(viewModel.subject, viewModel.subject).b(AppSchedulers.mainThread()), { result: LoadResult ->
            when {
                result.state == SuccessState -> {
                    (result.data as ActivityPage?)?.let {
                        // Pull-to-refresh replaces the list and other successes append: with 10
                        // items shown, a 5-item page gives 15 on load more but 5 on refresh.
                        if (binding.refreshLayout.isRefreshing) adapter.setNewData(it.activities) else adapter.addData(it.activities)
                        nextCursor = it.next.toString()
                    }
                    adapter.loadMoreComplete()
                    stateHelper.showContent()
                }
                result.state == EmptyState -> {
                    // With items already listed, an empty page means paging has ended; otherwise
                    // the whole screen shows the empty view.
                    if (adapter.data?.isNotEmpty() == true) adapter.loadMoreEnd() else stateHelper.showEmpty()
                }
                result.state is ErrorState -> {
                    val msg = ErrorMessageUtil.getErrorMessage(requireContext(), (result.state as ErrorState).code, (result.state as ErrorState).desc)
                    // A failed load-more keeps the list and shows a toast, while a failure with
                    // nothing listed replaces the list with the error view.
                    if (adapter.data?.isNotEmpty() == true) {
                        adapter.loadMoreFail()
                        ToastUtils.showToast(requireContext(), msg)
                    } else {
                        stateHelper.showError()
                        stateHelper.setErrorMessage(msg)
                    }
                }
            }
            // Runs after every branch, so the refresh spinner also stops on empty and error
            // results.
            binding.refreshLayout.setRefreshing(false)
        }, io.reactivex.internal.functions.c_2.c).c().let { disposables.addAll(it) }
    }

    companion object {
        private const val START_PAGE = 0
    }
}
