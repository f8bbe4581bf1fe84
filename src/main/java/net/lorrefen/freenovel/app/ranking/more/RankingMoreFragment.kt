/*
 * Shows one ranking type's books as a scrolling list, with loading, empty and error views.
 * onAttach reads the ranking type and title from the fragment arguments. onViewCreated then sets
 * up the toolbar, list and status views and subscribes to the view model's loadResults stream,
 * switching views by each result's state. The view model is created lazily, so it is built only
 * after type is set. Pull-to-refresh and the error view's retry both call viewModel.refresh(), and
 * the reloaded results come back through the same stream.
 */
package net.lorrefen.freenovel.app.ranking.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlinx.serialization.json.x_2
import refresh.SwipeRefreshObservable
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.app.exclusive.AdsDataRepository
import net.lorrefen.freenovel.widgets.StatusHelper
import state.ErrorState
import state.FeedIdle
import state.SuccessState
import model.Book
import bindings.RankingMoreBinding
import schedulers.AppSchedulers
import util.ErrorMessageUtil

class RankingMoreFragment : BaseFragment<RankingMoreBinding>() {
    /**
     * Toolbar title from the "NAME" argument; becomes an empty string when that key is missing.
     */
    private lateinit var name: String
    /**
     * Ranking type from the "type" argument, passed to AdsDataRepository when the view model is
     * first built.
     */
    private lateinit var type: String

    private lateinit var statusHelper: StatusHelper

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Lazy because the factory needs type, which onAttach assigns; the first access is
     * viewModel.loadResults in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AdsDataRepository(type, 3))[RankingMoreViewModel::class.java]
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RankingMoreBinding {
        return RankingMoreBinding.bind(inflater.inflate(R.layout.ranking_more_frag, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both fields are assigned only when arguments exist; without them, the first read of name
        // in onViewCreated throws UninitializedPropertyAccessException.
        arguments?.let {
            type = it.getString("type").orEmpty()
            name = it.getString("NAME").orEmpty()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // An empty name keeps whatever title the layout gives the toolbar.
        if (name.isNotEmpty()) {
            binding.toolbar.title = name
        }

        epoxyVisibilityTracker.k = 75
        epoxyVisibilityTracker.a(binding.rankingMorePageList)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rankingMorePageList.setLayoutManager(layoutManager)
        binding.rankingMorePageList.i(SpacingItemDecoration(8))
        statusHelper = StatusHelper(binding.statusLayout)
        statusHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // Retry from the error view reloads through the same view model, so its result comes back
        // through loadResults below.
        statusHelper.setErrorState(getString(R.string.something_went_wrong), View.OnClickListener {
            viewModel.refresh()
        })

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Each pull gesture requests a reload; the spinner is cleared below once a success or
        // error state arrives.
        SwipeRefreshObservable(binding.rankingMorePageRefresh)
            .doOnNext {
                viewModel.refresh()
            }
            .subscribe()

        // Render ranking results as they arrive
        val loadResults = viewModel.loadResults
        val loadDis =
            com.google.android.gms.internal.ads.a.j(loadResults, loadResults)
                .b(AppSchedulers.mainThread())
                .doOnNext { loadResult ->
                    if (loadResult.state == FeedIdle) {
                        statusHelper.showLoading()
                    } else if (loadResult.state == SuccessState) {
                        // The pull spinner stops for every success, whether or not the list has
                        // items.
                        binding.rankingMorePageRefresh.isRefreshing = false
                        val data = loadResult.data

                        if (!data.isNullOrEmpty()) {
                            statusHelper.showContent()
                            with(data as List<Book>) {
                                // withModels rebuilds the whole list from the newest result each
                                // time a success arrives.
                                binding.rankingMorePageList.withModels {
                                    // Model ids come from the index, so the third book gets id
                                    // "bookRankingMoreItem 2"; a new result set matches earlier
                                    // models by position, not by book.
                                    forEachIndexed { position, book ->
                                        add(
                                            BookRankingMoreItemModel_()
                                                .id("bookRankingMoreItem $position")
                                                .book(book)
                                                .position(position)
                                                .onClick {
                                                    x_2.f(
                                                        requireContext(),
                                                        book.id.toString(),
                                                        null,
                                                        "main_ranking",
                                                        4,
                                                    )
                                                },
                                        )
                                    }
                                }
                            }
                        } else {
                            // A null data list and an empty one both lead to the empty view.
                            statusHelper.showEmpty()
                        }
                    } else if (loadResult.state is ErrorState) {
                        binding.rankingMorePageRefresh.isRefreshing = false
                        // The shown text is built from the error's code and message; the view's
                        // click listener set above retries.
                        statusHelper.showError(ErrorMessageUtil.getErrorMessage(requireContext(), (loadResult.state as ErrorState).code, (loadResult.state as ErrorState).message))
                        statusHelper.show()
                    }
                }
                .subscribe()

        // Only the results subscription is put in disposables here.
        disposables.addAll(loadDis)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
