/*
 * Hosts the ranking screen by wiring a search button, a state view for empty and error cases whose
 * retry reloads the tabs, and two Rx streams. One stream carries tab updates from the fragment's
 * own view model, the other carries search events from the activity-wide main view model. Both are
 * delivered on the main thread to RankingStateHandler, told apart by its second argument, 0 or 1.
 * Their disposables are added to the inherited disposables collection.
 */
package net.lorrefen.freenovel.app.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.RankingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.widgets.StateHelper
import app.account.ViewModelFactory

class RankingFragment : BaseFragment<RankingBinding>() {
    /**
     * Scoped to this fragment, so the same instance is returned across configuration changes but
     * is not shared with other screens.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(25)).get(RankingViewModel::class.java)
    }
    /**
     * Starts with an empty tab list, so it offers no pages until tabs is reassigned.
     */
    val pagerAdapter by lazy {
        RankingPagerAdapter(childFragmentManager, lifecycle).apply {
            tabs = emptyList()
        }
    }
    lateinit var statusHelper: StateHelper
    /**
     * Scoped to the host activity, so every fragment of that activity asking for MainViewModel
     * gets this same instance and its subjects.
     */
    val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(21)).get(MainViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rankSearch.setOnClickListener {
            com.bumptech.glide.d_2.openSearch(requireContext(), null)
        }

        // The helper observes the view lifecycle rather than the fragment's, because the view can
        // be destroyed and recreated while the fragment lives on.
        statusHelper = StateHelper(binding!!.rankingState).also {
            it.showEmpty(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
            )
            it.showError(getString(R.string.something_went_wrong)) {
                viewModel.loadTabs()
            }
            it.lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(it)
        }

        // hide() exposes the subject only as an Observable, so nothing downstream can push values
        // into it.
        val tabDisposable = viewModel
                .tabSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RankingStateHandler(this, 0))
                .subscribe()

        // throttleFirst passes the first search event and drops others within the following
        // second; events at 0, 300 and 1200 ms yield those at 0 and 1200 ms.
        val searchDisposable = mainViewModel
                .searchSubject
                .hide()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RankingStateHandler(this, 1))
                .subscribe()
        disposables.addAll(tabDisposable, searchDisposable)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): RankingBinding = RankingBinding.bind(inflater.inflate(R.layout.home_ranking_frag, container,
            false))

    companion object {
        const val DEFAULT_ID = 0
    }
}
