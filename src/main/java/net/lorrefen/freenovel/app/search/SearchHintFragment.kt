package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.y2_2
import org.greenrobot.eventbus.EventBus
import com.airbnb.epoxy.TypedEpoxyController
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.Analytics
import databinding.SearchHintFragBinding
import epoxy.hotSearchBookItem
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SearchBook
import model.SearchBookList
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.BookExposureViewModel
import net.lorrefen.freenovel.app.home.TrackInfo
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import org.json.JSONObject
import util.DisplayUtils
import app.decoration2.SpacingItemDecoration

class SearchHintFragment : BaseBindingFragment<SearchHintFragBinding>(), ScreenAutoTracker {
    companion object {
        fun newInstance() = SearchHintFragment()
    }

    private val items = ArrayList<Any>()
    val keywords = ArrayList<String>()
    private val homeViewModel by lazy {
        ViewModelProvider(this)[BookExposureViewModel::class.java]
    }
    val viewModel: SearchViewModel3 by lazy {
        SearchViewModelInitializer(this, 1)() as SearchViewModel3
    }

    private val controller = object : TypedEpoxyController<SearchBookList>() {
        override fun buildModels(data: SearchBookList) {
            // Builds one row per book, in list order; an empty list clears the hot-book section.
            data.books.mapIndexed { i, book ->
                hotSearchBookItem {
                    // The id is derived from the book id, so each book must appear at most once in
                    // a list, since duplicate ids break diffing.
                    id("hotSearchBookItem ${book.id}")

                    book(book)

                    position(i)

                    onClick { item: SearchBook ->
                        ReaderActivityNew.start(requireContext(), item.id, source = "search_explore")
                        // The click position is the list index from this build, so it changes when
                        // recommendations reload.
                        Analytics.searchBookClick(i, item.id.toString(), "")
                    }

                    // The visibility flag is asserted non-null; exposure is tracked under the same
                    // page name as getScreenUrl.
                    onVisibilityChanged { visible ->
                        homeViewModel.onExposure(
                            visible!!,
                            "search_explore",
                            TrackInfo(book.id.toString(), i, i, traceInfo = book.traceInfo),
                        )
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): SearchHintFragBinding {
        return SearchHintFragBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.hotBookList.adapter = controller.adapter
        mBinding!!.hotBookList.addItemDecoration(
            SpacingItemDecoration(
                y2_2(0).apply {
                    a = 8
                    b = 8
                    c = 12
                    d = DisplayUtils.dpToPx(12).toInt()
                    e = 12
                },
            ),
        )

        // Keyword taps are posted on the bus rather than handled here, so the hosting search
        // screen runs the search.
        mBinding!!.historyView.setItemClickListener { keyword ->
            EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
        }

        mBinding!!.clearHistory.setOnClickListener {
            viewModel.clearHistory()
        }

        // Subscriptions are handed to the base class to dispose; results are delivered on the main
        // thread because they touch views.
        addDisposables(
            viewModel.historySubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { history ->
                items.clear()
                items.addAll(history)
                mBinding!!.historyView.refresh(items)
            },
            viewModel.hotWordsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { hotWords ->
                keywords.clear()
                keywords.addAll(hotWords)
                mBinding!!.hotWordsView.refresh(keywords)
            },
            viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                controller.setData(it)
            },
        )
    }

    override fun getScreenUrl(): String {
        return "search_explore"
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "search_explore")
        return properties
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so history cleared or added elsewhere shows when returning to
        // this screen.
        viewModel.refresh()
    }
}
