/*
 * Shows a refreshable list of recommended items for the id passed in the fragment arguments, with
 * configured empty and error states and analytics screen tracking. The id reaches
 * RecommendViewModel through ChannelIdFactory. The fragment subscribes to the view model's page
 * subject and sends each state either to the adapter or to the error view. Subscriptions are kept
 * in disposables and ended in onDestroyView.
 */
package app.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMoreBinding
import app.callbacks.ChannelIdFactory
import app.discount.ListItemClickListener
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.more.HomeMoreAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject

class HomeMoreFragment : BaseFragment<HomeMoreBinding>(), ScreenAutoTracker {
    companion object {
        const val INITIAL_TYPE = 0
    }

    val adapter by lazy { HomeMoreAdapter() }

    /**
     * Lazy, so the factory reads tjId on first access. Any access before onAttach assigns tjId, or
     * when the arguments are null, throws because tjId is lateinit.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ChannelIdFactory(tjId, 1)).get(RecommendViewModel::class.java)
    }

    lateinit var statusHelper: StateHelper

    lateinit var tjId: String

    override fun getScreenUrl(): String = "recommend_more"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "recommend_more")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag, container, false))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // A missing "tj_id" key yields an empty string, which is still passed on as the
            // recommendation id.
            tjId = getString("tj_id", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.homeMoreList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HomeMoreFragment.adapter
        }
        adapter.setOnItemChildClickListener(RecommendPlayClickListener(this))
        adapter.tagClickListener = TagClickListener(this, 0)
        statusHelper = StateHelper(binding!!.homeMoreState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry calls fetchRecommend again, and its result arrives through the same subject
            // subscribed below.
            setErrorState(getString(R.string.something_went_wrong)) { viewModel.fetchRecommend() }
        }
        binding!!.homeMoreList.addOnItemTouchListener(
            ListItemClickListener(
                this,
                1
            )
        )
        binding!!.homeMoreRefresh.setOnRefreshListener(RecommendPlayClickListener(this))
        binding!!.toolbar.setNavigationOnClickListener { activity?.finish() }

        // The subject replays the latest state, so one emitted before this subscription (as before
        // the view was made anew) is delivered here. The first access to viewModel happens in this
        // chain and starts the initial fetch.
        disposables.addAll(
            viewModel.pageSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { pageState ->
                    binding!!.homeMoreRefresh.isRefreshing = false
                    // The refresh spinner is stopped for every state. Every state that is not
                    // Success, including Error, shows the error view.
                    when (pageState) {
                        is PageState.Success -> {
                            adapter.setNewData(pageState.list)
                            // For example, a Success with hasMore false keeps its list but marks
                            // load-more as ended.
                            if (!pageState.hasMore) adapter.loadMoreEnd()
                        }
                        else -> statusHelper.showError()
                    }
                }
                .subscribe()
        )
    }

    override fun onDestroyView() {
        // Disposed before super so that states arriving after the view is gone no longer reach the
        // binding.
        disposables.dispose()
        super.onDestroyView()
    }
}
