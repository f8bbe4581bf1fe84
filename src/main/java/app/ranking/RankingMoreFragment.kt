/*
 * Shows one ranking's list in a swipe-refreshable recycler view, with loading, empty and error
 * states. onAttach reads the ranking type and title from the arguments. The lazily built view
 * model uses that type for its request. onViewCreated builds the state helper, wires the click
 * listeners and stream consumers back to this fragment, and adds two subscriptions to disposables:
 * pull to refresh and the view model's rank list. Each result goes to RankingStateConsumer, which
 * switches the state helper and rebuilds the list.
 */
package app.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import app.binding.RankingMorePageBinding
import app.callbacks.ItemSpacingDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.StateHelper
import repository.RepositoryProvider

class RankingMoreFragment : BaseFragment<RankingMorePageBinding>() {

    /**
     * Must be set before mViewModel is first read. onAttach assigns it only when arguments exist,
     * and a missing "type" key becomes the empty string.
     */
    lateinit var mType: String

    lateinit var mName: String

    /**
     * Assigned in onViewCreated. The click listeners and stream consumers read it, so they must
     * not run before then.
     */
    lateinit var mStateHelper: StateHelper

    /**
     * Built on first access by a factory that passes the repository and mType. ViewModelProvider
     * hands back the same instance while this fragment's store lives, so the factory runs once per
     * store.
     */
    val mViewModel: RankingMoreViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RankingMoreViewModel(RepositoryProvider.readerRepository(), mType) as T
        })[RankingMoreViewModel::class.java]
    }

    val mVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        if (arguments != null) {
            val string = arguments.getString("type")
            mType = string ?: ""
            val string1 = arguments.getString("NAME")
            mName = string1 ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty name keeps whatever title the layout gives the toolbar.
        if (mName.length > 0) {
            binding.toolbar.title = mName
        }
        // An item counts as partially visible once 75 percent of it shows.
        mVisibilityTracker.partialImpressionThresholdPercentage = 75
        mVisibilityTracker.attach(binding.recyclerView)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(ItemSpacingDecoration(2))
        val stateHelper = StateHelper(binding.stateLayout)
        val string = getString(R.string.there_is_nothing)
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, string)
        val string1 = getString(R.string.something_went_wrong)
        stateHelper.setErrorState(string1, FragmentClickListener(this, 1))
        mStateHelper = stateHelper
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        // This subscription is added to disposables, like the one below.
        val refreshDisposable = binding.refreshLayout.refreshes()
            .doOnNext(RankingStateConsumer(this, 0))
            .subscribe()
        disposables.addAll(refreshDisposable)
        val rankList = mViewModel.rankList
        // hide() exposes the subject as a plain Observable. The BehaviorSubject replays its latest
        // result, so a recreated view shows the last list without a new request.
        val observable = rankList.hide()
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.doOnNext(RankingStateConsumer(this, 1)).subscribe()
        disposables.addAll(disposable)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingMorePageBinding {
        return RankingMorePageBinding.bind(inflater.inflate(R.layout.ranking_more_frag, container, false))
    }
}
