/*
 * Shows a book's chapter list with loading, empty and error states and pull-to-refresh. onAttach
 * copies the arguments into bookId and bookName, which creates viewModel and pushes an initial
 * loading state. onResume calls loadSubscription, and onViewCreated wires the views and subscribes
 * to two streams. errorSubject carries the load state and chapter list into StateHelper and the
 * adapter, while chaptersSubject carries the set of read chapter ids. Both retry paths, the error
 * view and a swipe, call subscribeRetry.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import app.account.ViewModelFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ChapterIndexBinding2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.discount.ArgumentViewModelFactory
import app.loading.LoadingDialog
import app.model.Chapter
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.audio.ui.ChapterItemClickListener
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import resource.ApiError
import resource.LoadSuccess
import resource.LoadingState2
import resource.Resource
import schedulers.AppSchedulers
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class BookIndexFragment : BaseFragment<ChapterIndexBinding2>(), ScreenAutoTracker {
    companion object {
        /** Read where other classes start; it holds no state. */
        const val DEFAULT_INT = 0
        /**
         * The arguments use the same keys onAttach reads back, and they survive fragment
         * recreation where plain fields would not.
         */
        fun create(bookId: String, bookName: String): BookIndexFragment {
            val fragment = BookIndexFragment()
            fragment.arguments = Bundle().apply {
                putString("book_id", bookId)
                putString("book_name", bookName)
            }
            return fragment
        }
    }

    /**
     * Empty until onAttach reads the arguments; an empty value stops onResume from loading.
     */
    var bookId = ""

    var bookName = ""

    private val adapter: CatalogAdapter by lazy {
        CatalogAdapter(requireContext(), arrayListOf())
    }

    private lateinit var mStateHelper: StateHelper
    private val bookIndexViewModel: BookIndexViewModel by lazy {
        // throws if the id is not numeric
        bookId.toInt()
        ViewModelProvider(
            viewModelStore,
            ViewModelFactory(9),
            defaultViewModelCreationExtras
        )
            .get(BookIndexViewModel::class)
    }
    /**
     * Created on first access in onAttach, after bookId is set; an empty or non-numeric bookId
     * falls back to DEFAULT_INT.
     */
    val viewModel: BookChaptersViewModel by viewModels { ArgumentViewModelFactory(bookId.toIntOrNull() ?: DEFAULT_INT, 3) }
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // get arguments
        arguments?.apply {
            bookId = getString("book_id") ?: ""
            bookName = getString("book_name") ?: ""
        }

        viewModel.apply {
            // The state is pushed before any view exists; since onViewCreated treats errorSubject
            // as a BehaviorSubject, this latest value is replayed to that subscriber and the
            // loading view shows first.
            errorSubject.onNext(Resource<Any>(LoadingState2))
            retrySubject.onNext(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back to the screen calls it again.
        if(bookId.isNotEmpty()) {
            viewModel.loadSubscription()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            toolbar.title = this@BookIndexFragment.bookName
            indexRefresh.setScrollUpChild(indexList)
            indexList.adapter = adapter
            // The error view's retry and the swipe below both call subscribeRetry, so they share
            // one reload path.
            mStateHelper = StateHelper(indexState).apply {
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorState(getString(R.string.something_went_wrong), { viewModel.subscribeRetry() })
            }

        }

        binding!!.toolbar.setNavigationOnClickListener {
            activity?.apply {
                onBackPressed()
            }
        }

        addDisposable(
            binding!!.indexRefresh.refreshes()
                .doOnNext { viewModel.subscribeRetry() }
                .subscribe()
        )

        binding!!.indexList.setOnItemClickListener(ChapterItemClickListener(this, 2))

        addDisposable(
            (viewModel.errorSubject as io.reactivex.subjects.BehaviorSubject<Resource<*>>).hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    when (it.state) {
                        LoadingState2 -> {
                            mStateHelper.showLoading()
                        }
                        LoadSuccess -> {
                            // Null data changes nothing, so the previous state stays on screen.
                            val chapters = it.data as List<Chapter>?
                            if (chapters != null) {
                                // An empty list shows the empty state and leaves the adapter and
                                // the total text as they were.
                                if (chapters.isEmpty()) {
                                    mStateHelper.showEmpty()
                                } else {
                                    mStateHelper.showContent()
                                    adapter.apply {
                                        // Items are replaced, not merged; for example, a load
                                        // returning 12 chapters leaves exactly those 12 in the
                                        // list and formats 12 into the total text.
                                        items.clear()
                                        items.addAll(chapters)
                                        notifyDataSetChanged()
                                    }
                                    binding!!.chaptersTotal.text = String.format(
                                        getString(R.string.chapters_in_total),
                                        chapters.size
                                    )
                                }
                            }
                        }

                        is ApiError -> {
                            // Any ApiError instance matches here; states other than the three
                            // handled ones are ignored.
                            mStateHelper.showError()
                        }

                        else -> {
                        }
                    }
                }
                .subscribe()
        )

        addDisposable(
            viewModel.chaptersSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext { set ->
                    adapter.apply {
                        // The read set is replaced, not merged, and notifyDataSetChanged redraws
                        // the rows so getView can restyle read chapters.
                        readIds.clear()
                        readIds.addAll(set as Collection<String>)
                        notifyDataSetChanged()
                    }
                }
                .subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChapterIndexBinding2 {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return ChapterIndexBinding2.bind(inflater.inflate(
            R.layout.book_index_list_frag, container, false))
    }

    override fun getScreenUrl(): String = "catalog"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The key is the literal "$title"; the backslash only stops Kotlin string templating.
            put("\$title", "catalog")
        }
    }
}
