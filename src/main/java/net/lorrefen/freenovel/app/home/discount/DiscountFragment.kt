/*
 * Shows a paged list of discount items for an id read from the fragment arguments. A view model
 * built from that id emits states. The fragment observes them on the main thread and maps loading,
 * success and error onto a status helper, the adapter, the toolbar title and the refresh spinner.
 * The subscription starts after the views are set up and is cleared with the view.
 */
package net.lorrefen.freenovel.app.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.viewmodel.ViewModelFactory
import net.lorrefen.freenovel.app.bookdetail.RecyclerScrollListener
import net.lorrefen.freenovel.app.exchange.RefreshListener
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.widgets.StatusHelper
import databinding.DiscountListBinding
import util.ErrorMessageUtil
import schedulers.AppSchedulers
import toast.ToastUtils
import model.StoreRecommendItem
import state.ErrorState
import state.LoadingState
import state.SuccessState

class DiscountFragment : BaseFragment<DiscountListBinding>() {
    /**
     * Falls back to DEFAULT_STATE (0) when arguments are null or lack "discount_id".
     */
    private val mID: Int by lazy { arguments?.getInt("discount_id", DEFAULT_STATE) ?: DEFAULT_STATE }
    lateinit var mStateHelper: StatusHelper
    private val mAdapter: DiscountAdapter by lazy {
        DiscountAdapter()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Scoped to the fragment; first access reads mID and passes it to the factory.
     */
    private val mViewModel: DiscountViewModel by lazy { ViewModelProvider(this, ViewModelFactory(mID, 9)).get(DiscountViewModel::class.java) }
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DiscountListBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(5))
        // Must be assigned before the subscription below, whose handler reads this lateinit field.
        mStateHelper = StatusHelper(binding.statusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
            }
        }
        binding.recyclerView.addOnScrollListener(RecyclerScrollListener(this,6))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this,5))
        binding.toolbar.setNavigationOnClickListener {
        }
        mAdapter.setOnLoadMoreListener({
        }, binding.recyclerView)
        // observeOn moves handling to the main thread, since each branch touches views.
        disposables.addAll(
            mViewModel.state.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                // Errors are matched by type so their code and message can be read; other states
                // are ignored.
                when (val state = it.state) {
                    LoadingState -> {
                        mStateHelper.showLoading()
                    }
                    SuccessState -> {
                        val data = it.data as StoreRecommendItem?
                        binding.toolbar.title = data?.title
                        binding.swipeRefresh.isRefreshing = false
                        // Takes the else branch when the payload or its items are null or empty.
                        if (!data?.items.isNullOrEmpty()) {
                            mAdapter.apply {
                                // Appends the page while a load-more is in progress; otherwise
                                // replaces the shown list.
                                if (mAdapter.isLoading) {
                                    addData(data?.items ?: emptyList())
                                } else {
                                    setNewData(data?.items)
                                }
                            }
                            mAdapter.loadMoreComplete()
                            mStateHelper.showContent()
                        } else {
                            // With nothing shown, an empty result shows the empty screen and turns
                            // paging off; otherwise it marks the end of the list.
                            if (mAdapter.data.isEmpty()) {
                                mStateHelper.showEmpty()
                                mAdapter.setEnableLoadMore(false)
                            } else {
                                mStateHelper.showContent()
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }
                    is ErrorState -> {
                        binding.swipeRefresh.isRefreshing = false
                        val errorMessage =  ErrorMessageUtil.getErrorMessage(requireContext(),state.code,state.message)
                        // Shows the full-screen error only when nothing is listed; otherwise the
                        // items stay, a toast shows the message and paging ends.
                        if (mAdapter.data.isEmpty()) {
                            mStateHelper.setErrorMessage(errorMessage)
                            mStateHelper.showError()
                        }else{
                            ToastUtils.showToast(requireContext(),errorMessage)
                            mAdapter.loadMoreEnd();
                        }
                    }
                }

            }
            .subscribe()
        )
    }
    override fun onDestroyView() {
        // Cleared before super so the subscription, which writes to the binding, stops before the
        // view is torn down.
        disposables.clear()
        super.onDestroyView()
    }
}
