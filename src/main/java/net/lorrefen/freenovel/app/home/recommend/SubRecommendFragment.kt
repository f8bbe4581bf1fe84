/*
 * Shows the recommendation sections for one recommend id. The id comes from the fragment arguments
 * and goes to the view model's factory. The view model's recommends stream is observed on the main
 * thread to fill a ChannelAdapter and to switch the status layout between content, empty and
 * error. Pull-to-refresh and the error retry both ask the view model to refresh, and every result
 * stops the spinner. Taps come back through onItemEvent.
 */
package net.lorrefen.freenovel.app.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import channel.ChannelAdapter
import channel.OnItemEventListener
import com.alibaba.android.vlayout.VirtualLayoutManager
import databinding.FragmentSubChannelBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import navigation.LinkNavigator
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.widgets.DefaultStateHelper

class SubRecommendFragment : BaseFragment<FragmentSubChannelBinding>(), OnItemEventListener {
    /**
     * Read on first use; a null arguments bundle gives -1, but a bundle without the key gives
     * getInt's default of 0.
     */
    private val mRecommendId: Int by lazy {
        arguments?.getInt("recommend_id") ?: -1
    }

    /**
     * Built on first use from a factory holding mRecommendId, so the id is fixed when the view
     * model is first requested.
     */
    private val mViewModel: SubRecommendViewModel by lazy {
        ViewModelProvider(this, SubRecommendViewModel.Factory(mRecommendId)).get(SubRecommendViewModel::class.java)
    }
    private lateinit var stateHelper: DefaultStateHelper
    /**
     * Both are assigned in onViewCreated; onItemEvent reads mAdapter, so taps can only be handled
     * once the view exists.
     */
    private lateinit var mAdapter: ChannelAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSubChannelBinding {
        return FragmentSubChannelBinding.bind(inflater.inflate(R.layout.fragment_sub_channel, null, false))
    }

    override fun onItemEvent(eventType: Int, position: Int, data: Any?) {
        // Type 0 follows the tapped section's link, type 1 opens a book inside a section, and any
        // other type does nothing.
        when (eventType) {
            0 -> {
                val item = mAdapter.findSection(position)
                LinkNavigator().navigate(requireContext(), item.getLink(), "channel")
            }
            1 -> {
                val item = mAdapter.findSection(position)
                // The adapter position is turned into an index within that section before the book
                // is read.
                val realPosition =
                    mAdapter.findOffsetPosition(position)
                val id = item.getItem(realPosition).id
                val coverUrl = item.getItem(realPosition).cover?.vert
                BookDetailActivity.start(
                    requireContext(),
                    id.toString(),
                    coverUrl,
                    "channel"
                )
                // The map pairs this recommend id with the opened book.
                val map = mutableMapOf<String, String>(
                    "position" to mRecommendId.toString(),
                    "book_id" to id.toString()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding exists from createBinding onward.
        val default = DefaultStateHelper(binding.statusLayout)
        default.showEmptyWithImage(R.drawable.ic_empty_list, "There is Nothing.")
        default.showErrorWithRetry("Something went wrong") {
            getViewModel().refresh()
        }
        stateHelper = default

        // The adapter and its listener are set before subscribing, so the first emission already
        // finds mAdapter assigned.
        val layoutManager = VirtualLayoutManager(requireContext())
        mAdapter = ChannelAdapter(layoutManager)
        mAdapter.listener = this
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setAdapter(mAdapter)
        binding.refreshLayout.setOnRefreshListener {
            getViewModel().refresh()
        }
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // The subscription goes through addDisposable so it is released with the fragment; the
        // handler stops the refresh spinner and hands the sections to the list.
        val recommends = getViewModel().recommends
        addDisposable(
            recommends.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { result ->
                    binding.refreshLayout.isRefreshing = false
                    // An empty successful list shows the empty view; a failure keeps the adapter's
                    // previous data and shows only the error view.
                    result.onSuccess {
                        mAdapter.setData(it)
                        if (it.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
                    }.onFailure { stateHelper.showError() }
                }
                .subscribe()
        )
    }

    fun getViewModel(): SubRecommendViewModel {
        return mViewModel
    }
}
