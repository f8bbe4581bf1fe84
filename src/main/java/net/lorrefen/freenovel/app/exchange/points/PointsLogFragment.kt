/*
 * Shows the paged points log in a list with pull-to-refresh, load-more and empty or error states.
 * It subscribes to the view model's subject, and each emitted Resource decides whether the
 * adapter's items are replaced, appended or left alone, and which state view shows. Refresh and
 * retry request offset 0, while load-more requests the count of real records already shown. The
 * subscription is held in the fragment's disposables and cleared when the view is destroyed.
 */
package net.lorrefen.freenovel.app.exchange.points

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PremiumListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model.PremiumDetail
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.exchange.coins.adapter.PremiumListAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import resource.LoadEmpty
import resource.LoadSuccess

class PointsLogFragment : BaseFragment<PremiumListBinding>() {
    /**
     * The factory builds the view model without arguments, and it is scoped to this fragment, so
     * it and its loaded state outlive configuration changes.
     */
    val viewModel: PointsLogViewModel by viewModels {
        viewModelFactory { initializer { PointsLogViewModel() } }
    }
    var statusHelper: StateHelper? = null

    val adapter: PremiumListAdapter = PremiumListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusHelper = StateHelper(binding.productPageState).apply {
            owner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
            showEmptyWithImage(R.drawable.img_order_list_empty_state, getString(R.string.there_is_nothing))
            // Retry asks for offset 0, which also resets the view model's last date label so the
            // headers start over.
            showErrorWithRetry(getString(R.string.something_went_wrong)) {
                viewModel.loadPoints(0)
            }
        }

        // Starting from an empty list makes the first success see oldSize 0 and replace the data.
        val list: MutableList<PremiumDetail> = mutableListOf()
        adapter.setNewData(list)
        binding.premiumListRefresh.setScrollUpChild(binding.productList)
        binding.premiumListRefresh.setOnRefreshListener {
            viewModel.loadPoints(0)
        }
        binding.productList.adapter = adapter
        binding.productList.layoutManager = LinearLayoutManager(requireContext())

        adapter.bindToRecyclerView(binding.productList)
        adapter.disableLoadMoreIfNotFullPage()
        // The offset passed is the count of records shown; inserted date headers (id 0) are left
        // out.
        adapter.setOnLoadMoreListener({
            viewModel.loadPoints(adapter.data.count { it.id != 0 })
        }, binding.productList)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // The subject replays its latest result, so the load from the view model's init is shown
        // even when it arrives before this subscription.
        val subscription = viewModel.pointsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Records whether a branch has already settled refresh and load-more; if none has,
                // the fallback below reports a load-more failure.
                var isLoad = false
                when (it.state) {
                    LoadSuccess -> {
                        // A pending refresh replaces the shown items instead of appending to them
                        val refreshing = binding.premiumListRefresh.isRefreshing
                        statusHelper?.showContent()
                        isLoad = true
                        binding.premiumListRefresh.isRefreshing = false
                        adapter.loadMoreComplete()

                        val oldSize = adapter.data.size
                        val newSize = it.data?.size ?: 0

                        // The size includes inserted headers, so 13 records spread over two days
                        // give 15 items and load-more stays enabled.
                        if (newSize < 15) {
                            adapter.loadMoreEnd()
                        }

                        // With 20 items shown and no refresh pending, a page of 15 is appended,
                        // giving 35.
                        if (oldSize == 0 || refreshing) {
                            adapter.setNewData(it.data.orEmpty().toMutableList())
                        } else {
                            adapter.addData(it.data ?: emptyList())
                        }
                    }
                    LoadEmpty -> {
                        isLoad = true
                        // Read before it is reset on the next line, since the choice below depends
                        // on it.
                        val refreshing = binding.premiumListRefresh.isRefreshing
                        binding.premiumListRefresh.isRefreshing = false
                        // An empty first page or refresh clears the list and shows the empty
                        // state, while an empty later page only ends load-more.
                        if (adapter.data.isEmpty() || refreshing) {
                            adapter.setNewData(mutableListOf())
                            statusHelper?.showEmpty()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                    else -> if (adapter.data.isEmpty()) {
                        statusHelper?.showError()
                        isLoad = true
                        adapter.loadMoreFail()
                        binding.premiumListRefresh.isRefreshing = false
                    }
                }

                if(!isLoad) {
                    adapter.loadMoreFail()
                    binding.premiumListRefresh.isRefreshing = false
                }
            }
        disposables.add(subscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps the CompositeDisposable usable, so subscriptions made after the view is
        // recreated are kept.
        disposables.clear()
    }

    /**
     * Inflates without attaching, leaving the fragment framework to attach the returned root view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PremiumListBinding {
        return PremiumListBinding.inflate(inflater, container, false)
    }
}
