/*
 * Shows the coins log as a paged list with pull-to-refresh, backed by CoinsViewModel.
 * Pull-to-refresh, retry and load-more all call loadPage, and every result comes back through the
 * view model's resultSubject. The subscription in onViewCreated reads each result's state, and
 * whether a refresh was running, to replace the list, append to it, show the empty or error state,
 * or end load-more. The subscription is held in disposables and cleared when the view is
 * destroyed.
 */
package net.lorrefen.freenovel.app.exchange.coins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.exchange.coins.adapter.PremiumListAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import app.binding.PremiumListBinding
import resource.ChapterEvent
import resource.LoadSuccess
import schedulers.UiSchedulers
import app.support.StaticHelpers

class CoinsLogFragment : BaseFragment<PremiumListBinding>() {
    /**
     * NewInstanceFactory builds CoinsViewModel through its no-argument constructor, whose init
     * already requests page 0.
     */
    val viewModel: CoinsViewModel by viewModels(factoryProducer = {
        ViewModelProvider.NewInstanceFactory()
    })
    val adapter = PremiumListAdapter()
    var statusHelper: StateHelper? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so results arriving after the view is gone do not touch the destroyed binding.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.account_center_coins_title)
        // The helper follows the view lifecycle, and its error state offers a retry that reloads
        // from the start.
        statusHelper = StateHelper(binding.productPageState).apply {
            owner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
            showEmptyWithImage(
                R.drawable.img_order_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.loadPage(0)
            }
        }

        adapter.setNewData(ArrayList())
        binding.premiumListRefresh.setScrollUpChild(binding.productList)
        binding.premiumListRefresh.setOnRefreshListener {
            // Loading page 0 also resets the view model's lastDate, so date headers start over.
            viewModel.loadPage(0)
        }
        binding.productList.adapter = adapter
        binding.productList.layoutManager = LinearLayoutManager(requireContext())
        adapter.bindToRecyclerView(binding.productList)
        adapter.disableLoadMoreIfNotFullPage()
        // With 15 records shown under 2 date headers, the next call is loadPage(15).
        adapter.setOnLoadMoreListener({
            // Load-more passes the count of log rows shown (date headers, id 0, left out), not a
            // page number.
            viewModel.loadPage(adapter.data.count { it.id != 0 })
        }, binding.productList)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Every resource emitted, success or error, stops the refresh spinner; a page fills the
        // list (a refresh replaces it), the end of the log ends load-more.
        disposables.add(
            StaticHelpers.createObservable(viewModel.resultSubject, viewModel.resultSubject)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(
                    { value ->
                        val it = value as resource.Resource<List<app.model.PremiumDetail>>
                        // Read before being cleared on the next line, because it decides whether a
                        // result replaces the list or is appended.
                        val refreshing = binding.premiumListRefresh.isRefreshing
                        binding.premiumListRefresh.isRefreshing = false
                        when (it.state) {
                            LoadSuccess -> {
                                statusHelper?.showContent()
                                adapter.loadMoreComplete()
                                // 15 is the page size asked for in loadPage, and the count
                                // includes date headers, so 12 records over 3 days make 15 rows
                                // and do not end load-more.
                                if ((it.data?.size ?: 0) < 15) adapter.loadMoreEnd()
                                // An empty list or a refresh replaces the data; otherwise the page
                                // is appended below the current rows.
                                if (adapter.data.isEmpty() || refreshing) adapter.setNewData(it.data.orEmpty().toMutableList())
                                else adapter.addData(it.data.orEmpty())
                            }
                            // An empty page on a fresh list or a refresh shows the empty state;
                            // after earlier pages it only ends load-more.
                            ChapterEvent -> if (adapter.data.isEmpty() || refreshing) {
                                adapter.setNewData(ArrayList())
                                statusHelper?.showEmpty()
                            } else adapter.loadMoreEnd()
                            else -> {
                                // Any other state counts as a failure: rows already shown stay,
                                // and the full error view appears only when the list is empty.
                                adapter.loadMoreFail()
                                if (adapter.data.isEmpty()) statusHelper?.showError()
                            }
                        }
                    },
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                ),
        )
    }

    /**
     * Inflated without attaching to the container, as bind expects a detached root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PremiumListBinding {
        return PremiumListBinding.bind(inflater.inflate(R.layout.premium_log_fragment, container, false))
    }
}
