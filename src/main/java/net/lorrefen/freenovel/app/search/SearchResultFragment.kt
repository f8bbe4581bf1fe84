package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.SearchResultBinding2
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.search.filter.SearchFilterLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The results of one keyword: a page per sort the server offers (after the default one), each a
 * [SearchResultListFragment], with the filter panel over tags and update status.
 */
class SearchResultFragment : BaseFragment<SearchResultBinding2>() {

    companion object {
        /** The first page of a result list. */
        const val INITIAL_PAGE = 0

        fun newInstance(keyword: String) = SearchResultFragment().apply {
            arguments = Bundle().apply { putString("SearchKey", keyword) }
        }
    }

    /** The filter submitted in the panel; null means "all". */
    class FilterState(var tagId: String? = null, var updateStatus: Int? = null)

    var _binding: SearchResultBinding2? = null
    var keyword: String = ""
    private val filter = FilterState()
    private val viewModel: SearchSharedViewModel by activityViewModels { SearchSharedViewModelFactory() }

    @Suppress("UNCHECKED_CAST")
    val pagerAdapter = lazy(SearchResultInitializer(this, 0)) as Lazy<SearchResultPagerAdapter>
    @Suppress("UNCHECKED_CAST")
    val filterLayout = lazy(SearchResultInitializer(this, 1)) as Lazy<SearchFilterLayout>
    val mFilterLayout: SearchFilterLayout get() = filterLayout.value

    fun filterState(): FilterState = filter

    /** The pages search again with the submitted filter. */
    suspend fun applyFilter() {
        viewModel.cursor = filter.tagId
        viewModel.sortOrder = filter.updateStatus
        viewModel.keywordChannel.emit(keyword)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding2 =
        SearchResultBinding2.bind(inflater.inflate(R.layout.search_result_frag, container, false)).also { _binding = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyword = arguments?.getString("SearchKey") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchTabFilter.setOnClickListener(SearchFragmentClickListener(this, 2))
        // The server's sorts and filters for the keyword build the pages and the filter panel.
        disposables.add(viewModel.resultRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { SearchUiCallback(this, 2).invoke(it) })
        viewModel.search(keyword)
        EventBus.getDefault().register(this)
    }

    /** A new word searched over these results, posted by [SearchActivity.search]. */
    @Subscribe
    fun onSearchEvent(event: SearchActivity.SearchEvent) {
        keyword = event.keyword
        viewModel.search(keyword)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
    }
}
