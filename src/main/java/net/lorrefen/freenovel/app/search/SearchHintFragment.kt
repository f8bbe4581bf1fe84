/*
 * Shows the search screen's idle state: a row of past search words, a row of hot words and a list
 * of recommended books. onViewCreated subscribes on the main thread to three subjects on
 * SearchViewModel3. Each view is rebuilt from scratch on every emission. onResume calls refresh so
 * new values arrive whenever the screen returns. Tapping a history or hot word goes through
 * onKeywordClick, which saves the word off the main thread and posts it on the EventBus; tapping a
 * book opens the reader.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemSpacing
import org.greenrobot.eventbus.EventBus
import com.airbnb.epoxy.TypedEpoxyController
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.EventTracker
import app.binding.HotWordItemBinding
import app.binding.SearchHintBinding
import epoxy.hotSearchBookItem
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SearchBook
import app.model.SearchHotBook
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import org.json.JSONObject
import util.DimenUtils
import app.decoration2.SpacingItemDecoration

class SearchHintFragment : BaseBindingFragment<SearchHintBinding>(), ScreenAutoTracker {
    companion object {
        fun newInstance() = SearchHintFragment()
    }

    /**
     * Holds the latest history list, which is read only while its row is rebuilt.
     */
    private val items = ArrayList<Any>()
    /**
     * Kept in the same order as the hot container's children, so a tapped index picks the word
     * that is shown; both are filled together in one pass.
     */
    val keywords = ArrayList<String>()
    private val homeViewModel by lazy {
        SearchViewModelInitializer(this, 0)() as HomeViewModel2
    }
    val viewModel: SearchViewModel3 by lazy {
        SearchViewModelInitializer(this, 1)() as SearchViewModel3
    }

    private val controller = object : TypedEpoxyController<SearchHotBook>() {
        override fun buildModels(data: SearchHotBook) {
            // Cards follow the list order, and i goes both to the card and to the click event.
            data.books.mapIndexed { i, book ->
                hotSearchBookItem {
                    // Keyed by book id so Epoxy can match cards across rebuilds, which expects
                    // each book id only once per list.
                    id("hotSearchBookItem ${book.id}")

                    book(book)

                    position(i)

                    onClick { item: SearchBook ->
                        ReaderActivityNew.start(requireContext(), item.id, source = "search_explore")
                        EventTracker.trackSearchBookClick(i, item.id.toString(), "")
                    }

                    // Card visibility is reported through homeViewModel with the same source
                    // string the reader is opened with.
                    onVisibilityChanged { visible ->
                        homeViewModel.trackBook(book.id.toString(), "search_explore", visible!!)
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SearchHintBinding {
        return SearchHintBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.searchHintRecommendList.adapter = controller.adapter
        mBinding!!.searchHintRecommendList.addItemDecoration(
            SpacingItemDecoration(
                ItemSpacing(0).apply {
                    left = 8
                    right = 8
                    top = 12
                    // Only horizontalGap is converted from dp; the other spacings are passed as
                    // plain numbers.
                    horizontalGap = DimenUtils.dpToPx(12)
                    verticalGap = 12
                },
            ),
        )

        // The click listener is attached when a row is added and reads the word already on it, so
        // the text must be set before addView. A child without that TextView gets no listener.
        mBinding!!.searchHistoryContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                val keyword = child?.findViewById<TextView>(R.id.item_history_word)?.text ?: return
                child.setOnClickListener { onKeywordClick(keyword) }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })

        mBinding!!.searchHotContainer.setItemClickListener { _, index, _ -> onKeywordClick(keywords[index]) }

        mBinding!!.searchHistoryClearAll.setOnClickListener {
            // Once the words are deleted, the lists are loaded again on the main thread, so the history row empties.
            io.reactivex.internal.operators.completable.d_2(SearchDatabaseClearAction(viewModel), 1).g(scheduling.IoScheduler.instance)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { viewModel.refresh() }
        }

        // Each subscriber clears its view and refills it from the emitted list, so an empty list
        // leaves that row empty.
        addDisposables(
            viewModel.historyKeywordsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { history ->
                items.clear()
                items.addAll(history as List<Any>)
                val historyContainer = mBinding!!.searchHistoryContainer
                historyContainer.removeAllViews()
                historyContainer.expandButton = null
                items.forEach { word ->
                    val view = layoutInflater.inflate(R.layout.item_history_search, historyContainer, false)
                    view.findViewById<TextView>(R.id.item_history_word).text = word.toString()
                    historyContainer.addView(view)
                }
            },
            viewModel.hotKeywordsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { hotWords ->
                keywords.clear()
                keywords.addAll(hotWords as List<String>)
                mBinding!!.searchHotContainer.removeAllViews()
                keywords.forEach { word ->
                    val itemBinding = HotWordItemBinding.bind(layoutInflater.inflate(R.layout.item_hot_search, null, false))
                    itemBinding.itemHotWord.text = word
                    mBinding!!.searchHotContainer.addView(itemBinding.root)
                }
            },
            viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // setData makes the controller run buildModels above with this data.
                controller.setData(it as SearchHotBook)
            },
        )
    }

    /** A keyword tapped in the hint lists: kept as the newest history row (StoreTask 4), then searched by the activity. */
    private fun onKeywordClick(keyword: CharSequence) {
        // Saving runs on an io thread and is not awaited, so the keyword event below may be posted
        // before the word is stored.
        io.reactivex.Completable.fromAction { app.repository.StoreTask(4, viewModel, keyword.toString()).run() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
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
        // Runs on first show and on every return, reloading all three lists into the subscribers
        // set up in onViewCreated.
        viewModel.refresh()
    }
}
