/*
 * Shows a two-column grid of genres with loading, empty and error states, fed by a GenreViewModel
 * stream. The view model is built through a custom factory with the genre repository.
 * Pull-to-refresh and the error retry both call requestGenreList, and every result comes back on
 * genreSubject, observed on the main thread. Each emitted state stops the refresh spinner and
 * switches the StatusHelper between loading, content, empty and error, passing non-empty data to
 * the GenreController. Subscriptions live in disposables and are cleared when the view is
 * destroyed.
 */
package net.lorrefen.freenovel.app.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.FragmentGenreBinding
import injection.RepositoryProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.StatusHelper
import org.json.JSONObject
import refresh.SwipeRefreshObservable
import status.ErrorState
import status.FeedIdle
import status.SuccessState
import util.ErrorMessageUtil

class GenreFragment : BaseFragment<FragmentGenreBinding>(), ScreenAutoTracker {

    private val mAdapter by lazy { GenreController() }
    /**
     * The factory ignores modelClass and always builds a GenreViewModel, so the unchecked cast
     * only holds because the single request below asks for GenreViewModel; the provider scoped to
     * this fragment returns the same instance on later calls.
     */
    private val mViewModel: GenreViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return GenreViewModel(RepositoryProvider.provideGenreDataRepository()) as T
            }
        }).get(GenreViewModel::class.java)
    }
    /**
     * Assigned in onViewCreated before the genreSubject subscription is made, so the state handler
     * never sees it unset.
     */
    private lateinit var mStateHelper: StatusHelper

    companion object

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGenreBinding {
        return FragmentGenreBinding.bind(inflater.inflate(R.layout.genre_frag, container, false))
    }

    override fun onDestroyView() {
        // Clearing here, before super, ends the refresh and state subscriptions so their handlers
        // stop touching binding once the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.genreToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Two columns per row; the controller lets each group title take both.
        binding!!.genreList.layoutManager = GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = mAdapter.spanSizeLookup }
        binding!!.genreList.adapter = mAdapter.adapter
        binding!!.genreList.addItemDecoration(SpaceItemDecoration())

        mStateHelper = StatusHelper(binding!!.genrePageStatus).apply {
            setEmptyStatus(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // The retry only re-requests; its outcome arrives through genreSubject like any other
            // load.
            setErrorStatus(getString(R.string.something_went_wrong)) {
                mViewModel.requestGenreList()
            }
        }

        // A pull reloads all genres; the spinner is stopped in the genreSubject handler below.
        disposables.add(SwipeRefreshObservable(binding!!.genrePageRefresh)
            .doOnNext {
                mViewModel.requestGenreList()
            }
            .subscribe())

        binding!!.genreList.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        // hide() hands out a plain Observable, so this fragment can only read the subject and
        // never push into it.
        val productList = mViewModel.genreSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Reset on every state, FeedIdle included, so a pull never leaves the spinner
                // running whatever the outcome.
                binding!!.genrePageRefresh.isRefreshing = false
                when {
                    it.status == FeedIdle -> {
                        mStateHelper.showLoading()
                    }
                    it.status == SuccessState -> {
                        val data = it.data
                        // A success with null data or an empty list shows the empty state, and
                        // setData is only called with a non-empty list.
                        if (data != null && data.list.isNotEmpty()) {
                            mStateHelper.showContent()
                            mAdapter.setData(data)
                        } else {
                            mStateHelper.showEmpty()
                        }
                    }
                    it.status is ErrorState -> {
                        val t = it.status as ErrorState
                        // ErrorMessageUtil turns the error code and description into the text
                        // shown before the error view appears.
                        mStateHelper.setErrorMessage(ErrorMessageUtil.getErrorMessage(requireContext(), t.code, t.desc))
                        mStateHelper.showError()
                    }
                }
            }
            .subscribe()
        disposables.addAll(productList)
    }

    /**
     * ScreenAutoTracker reports this fixed screen name, plus a $title property of "genres", for
     * page-view tracking.
     */
    override fun getScreenUrl(): String = "genres"

    override fun getTrackProperties(): JSONObject? {
        return androidx.core.view.o_2.jsonObjectOf("\$title", "genres")
    }
}
