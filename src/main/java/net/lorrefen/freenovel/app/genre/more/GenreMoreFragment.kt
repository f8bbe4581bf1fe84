/*
 * Shows a paged list of books for one genre, chosen by the type, class id and title in the
 * fragment arguments. onAttach reads those arguments, and onViewCreated then connects the
 * RecyclerView to an Epoxy controller, a load-more scroll listener, a visibility tracker and a
 * status layout before subscribing to the view model's result stream. Each emitted load state sets
 * the refresh spinner and the status layout, and decides whether books are appended to the
 * controller or replace its contents. Book visibility changes are reported to a second view model
 * under the "genre_books" source.
 */
package net.lorrefen.freenovel.app.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.free.widgets.StatusLayout
import kotlinx.serialization.json.x_2
import net.lorrefen.freenovel.app.exchange.SpacingItemDecoration
import net.lorrefen.freenovel.app.home.ReaderPageItem
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.StatusHelper
import state.EmptyState
import state.ErrorState
import state.FeedIdle
import state.SuccessState
import ui.ToastUtils
import schedulers.AppSchedulers
import util.ErrorMessageUtil
import org.json.JSONObject
import databinding.GenreListBinding
import viewmodel.ViewModelFactory

class GenreMoreFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {
    companion object {
        const val KEY_TYPE = "class_type"
        const val KEY_NAME = "class_name"
        const val KEY_CLASS_ID = "class_id"
    }
    /**
     * These three are set only in onAttach and only when arguments exist, so the fragment must be
     * created with arguments or the first read throws.
     */
    private lateinit var mType: String
    private lateinit var mClassId: String
    private lateinit var mTitle: String
    /**
     * Built lazily on its first use in onViewCreated, after onAttach has set mType and mClassId;
     * KEY_TYPE must hold an integer string, because an empty or non-numeric value makes toInt()
     * throw.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModelFactory(mType.toInt(), mClassId))
            .get(GenreMoreViewModel::class.java)
    }
    private val saViewModel: ReaderPageItem by lazy {
        ViewModelProvider(this, ViewModelFactory(15))
            .get(ReaderPageItem::class.java)
    }
    private val controller: GenreMoreController by lazy {
        return@lazy GenreMoreController().apply {
            setOnBookItemClickedListener { bookId, _, _, _ ->
                x_2.f(requireContext(), bookId, null, "genre_books", 4)
            }

            setOnBookItemVisibleChangeListener{isVisible, sensorData ->
                saViewModel.reportBookVisibility(isVisible, "genre_books", sensorData)
            }
        }
    }

    private val epoxyVisibilityTracker by lazy {
        return@lazy EpoxyVisibilityTracker()
    }
    /**
     * First read when the scroll listener is added in onViewCreated, after the list's layout
     * manager is assigned, so it gets that same manager; the fallback manager is used only if this
     * is read earlier.
     */
    private val loadMoreListener: net.lorrefen.freenovel.app.genre.more.LoadMoreListener by lazy {
        var layoutManager = binding.genreListList.layoutManager
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        net.lorrefen.freenovel.app.genre.more.LoadMoreListener(this, layoutManager)
    }
    private lateinit var mStateHelper: StatusHelper

    override fun getTrackProperties(): JSONObject =
        androidx.core.view.o_2.jsonObjectOf("\$title", getScreenUrl())

    override fun getScreenUrl(): String {
        return "genre_books"
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mType = it.getString(KEY_TYPE, "")
            mTitle = it.getString(KEY_NAME, "")
            mClassId = it.getString(KEY_CLASS_ID, "")
        }
    }

    override fun getClassId(): String {
        return mClassId
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding {
        // Inflated with no parent, so the layout's root parameters are not resolved against the
        // container.
        return GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))
    }
    override fun onDestroyView() {
        disposables.e()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mTitle.isNotEmpty()) {
            binding.genreListToolbar.title = mTitle
        }
        // An item counts as partially visible only when at least 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding.genreListList)
        binding.genreListList.apply {
            /* 线性布局 */
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(2))
            addOnScrollListener(loadMoreListener)
        }
        // Retrying from the error view reloads from page 0, the same request as pull-to-refresh.
        mStateHelper = StatusHelper(binding.genreListStatus).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), {
                mViewModel.requestGenreList(0)
            })
        }

        binding.genreListRefresh.setOnRefreshListener {
            mViewModel.requestGenreList(0)
        }
        binding.genreListToolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Results are observed on the main thread because every branch below changes views.
        val list = mViewModel.results.hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { result ->
                val loadState = result.loadState
                when {
                    // An empty result with books already shown means the end of the list, not an
                    // empty genre.
                    loadState == EmptyState -> {
                        binding.genreListRefresh.isRefreshing = false
                        if (!controller.hasBooks()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            controller.showLoadMoreEnded()
                        }
                    }

                    loadState == FeedIdle -> {
                        binding.genreListStatus.setStatus(StatusLayout.State.LOADING, false)
                    }

                    loadState == SuccessState -> run {
                        // The refresh flag is read before it is cleared so that a pull-to-refresh
                        // can be told apart from a load-more page.
                        val refreshed = binding.genreListRefresh.isRefreshing
                        binding.genreListRefresh.isRefreshing = false
                        val feed = result.data
                        if (feed != null) {
                            val books = feed.items
                            if (books != null) {
                                // Pages are appended only during load-more. On the first load (no
                                // books yet) or after a refresh, the list is replaced. For
                                // example, refreshing with 20 books shown replaces them with the
                                // new page instead of adding it after them.
                                if (controller.hasBooks() && !refreshed) {
                                    controller.addBooks(books)
                                } else {
                                    controller.setBooks(books)
                                    controller.showLoadMore = false
                                    binding.genreListList.q0(0)
                                }
                            }
                        }

                        binding.genreListRefresh.isRefreshing = false
                        mStateHelper.showContent()
                    }

                    // Load-more is always marked failed, but the full-screen error appears only
                    // when no books are shown; otherwise the list stays and the message is shown
                    // as a toast.
                    loadState is ErrorState -> {
                        binding.genreListRefresh.isRefreshing = false
                        val err_msg = ErrorMessageUtil.getErrorMessage(requireContext(), loadState.code, loadState.desc)

                        controller.showLoadMoreFailed()
                        if (!controller.hasBooks()) {
                            mStateHelper.setErrorMessage(err_msg)
                            mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(requireContext(), err_msg)
                        }
                    }
                }
            }
            .subscribe()
        disposables.addAll(list)
    }

}
