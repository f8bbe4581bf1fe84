/*
 * Shows ranking categories as tabs over a pager, and uses a status helper to show loading, empty
 * and error states. onViewCreated wires a scroll-to-top button, builds the status helper, then
 * subscribes on the main thread to the ranking view model's stream. Each Success replaces the
 * adapter items, rebuilds the tab navigator, rebinds the pager and opens the tab holding the rank
 * selected in the activity-scoped MainViewModel. A second subscription to that shared view model
 * expands the app bar. Both subscriptions go into the inherited disposables container.
 */
package net.lorrefen.freenovel.app.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import c4.bindViewPager
import com.facebook.appevents.cloudbridge.d_2
import ed.AppSchedulers
import nc.Empty
import nc.Failure
import nc.Loading
import nc.Success
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.featured.RankingNavigatorAdapter
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.widgets.StatusHelper
import g1.ViewModelFactory
import qe.HomeRankingFragBinding
import v8.ErrorMessageUtil
import java.util.concurrent.TimeUnit

@Suppress("MemberVisibilityCanBePrivate")
class HomeRankingFragment : BaseFragment<HomeRankingFragBinding>() {

    @Suppress("DEPRECATION")
    private val featureAdapter by lazy {
        // Built lazily on the child fragment manager and fragment lifecycle, and starts empty so
        // the pager shows no pages before the first Success.
        FeatureAdapter(childFragmentManager, lifecycle).also {
            it.items = emptyList()
        }
    }

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StatusHelper

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(22)).get(RankingViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the selected rank and subject are shared with other screens of
     * that activity.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(18)).get(
            MainViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener {
            binding.rankingView.smoothScrollTo(0, 0)
            binding.appBar.setExpanded(true)
        }

        // The helper observes the view lifecycle, not the fragment's, so it follows each view
        // recreation.
        mStateHelper = StatusHelper(binding.status).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry action only calls refresh on the ranking view model.
            setErrorState(getString(R.string.something_went_wrong)) {
                mViewModel.refresh()
            }
            lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        // Observed on the main scheduler because every branch below touches views.
        val rankingsDisposable = mViewModel.rankings.hide()
            .observeOn(AppSchedulers.main())
            .doOnNext {
                // Hidden for every state and shown again only on a Success that carries data.
                binding.rankingLine.visibility = View.GONE
                val state = it.state
                when (state) {
                    Loading -> mStateHelper.showLoading()
                    Success -> {
                        // A Success with null data returns early, so the status helper keeps its
                        // previous state.
                        val result = it.data ?: return@doOnNext
                        binding.rankingLine.visibility = View.VISIBLE
                        mStateHelper.showContent()
                        featureAdapter.apply {
                            items = result
                            notifyDataSetChanged()
                        }

                        // A new navigator is built on each Success, replacing the tab's previous
                        // one.
                        CommonNavigator(requireContext()).apply {
                            adapter = RankingNavigatorAdapter(this@HomeRankingFragment, 2)
                            leftPadding = d_2.w(8).toInt()
                            rightPadding = d_2.w(30).toInt()
                            binding.rankingTab.navigator = this
                        }
                        var position: Int = DEFAULT_TAB
                        binding.rankingPager.let { pager ->
                            pager.offscreenPageLimit = 1
                            pager.bindViewPager(binding.rankingTab)
                            pager.adapter = featureAdapter
                            // Open the tab that contains the rank selected on the main screen
                            if (mainViewModel.hasRankSelect) {
                                // The last matching category wins: if categories 1 and 3 both list
                                // the selected rank id, position ends as 3; with no match it stays
                                // DEFAULT_TAB.
                                result.forEachIndexed { index, it ->
                                    val required = it.rankingSelectList.find { data ->
                                        data.rankId == mainViewModel.selectedRankId
                                    } ?: return@forEachIndexed
                                    position = index
                                }
                            }
                            // The tab strip is told of the selection before the pager jumps there
                            // without animation.
                            binding.rankingTab.onPageSelected(position)
                            pager.setCurrentItem(position, false)
                        }
                    }
                    Empty -> mStateHelper.showEmpty()
                    is Failure -> {
                        val message = ErrorMessageUtil.getErrorMessage(
                            requireContext(), state.code, state.message
                        )
                        mStateHelper.apply {
                            setErrorMessage(message)
                            showError()
                        }
                    }
                }
            }
            .subscribe()

        // throttleLast emits only the newest value in each one-second window, so values 1, 2, 1
        // arriving within a second deliver just 1 and the app bar stays as it is.
        val scrollDisposable = mainViewModel.subject.hide()
            .throttleLast(1000, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.main())
            .doOnNext {
                when (it) {
                    // Only the value 2 acts; all other values are ignored.
                    2 -> binding.apply { appBar.setExpanded(true) }
                }
            }
            .subscribe()

        disposables.addAll(rankingsDisposable, scrollDisposable)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeRankingFragBinding.bind(inflater.inflate(R.layout.home_ranking_frag, container, false))

    companion object {
        // Tab opened when no rank is selected or no category contains it.
        const val DEFAULT_TAB = 0
    }
}
