/*
 * Shows search suggestions for a name inside the search activity. onViewCreated sends the name
 * from the arguments into the activity's shared model and listens to its hint stream. Each Pair of
 * text and books is handed to BooksByNameController, and the status layout switches from loading
 * to content. Tapping a suggestion opens a tag list for tag entries and hands class entries off
 * with their id. Any other suggestion has its name posted on the EventBus as a new keyword.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.SearchResultBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.SearchBook
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import com.google.android.play.core.appupdate.c_2
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import net.lorrefen.freenovel.app.tag.TagBookListActivity
import net.lorrefen.freenovel.widgets.StatusHelper
import org.json.JSONObject

class SearchRelationFragment : BaseBindingFragment<SearchResultBinding>(), ScreenAutoTracker, EpoxyOnItemClickListener {

    /**
     * Set in onViewCreated before any showLoading or showContent call; reading it earlier throws.
     */
    lateinit var mStateHelper: StatusHelper

    /** The search screen's model: keywords go to its searchRelay, suggestions come from its hintRelay. */
    val sharedViewModel: Lazy<SearchViewModel2> = lazy { (requireActivity() as SearchActivity).viewModel }

    override fun getScreenUrl(): String = "search_associate"
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "search_associate")
        }
    }

    companion object {
        /** Read where other classes start; it holds no state. */
        const val DEFAULT_INDEX = 0
        fun newInstance(bookName: String): SearchRelationFragment {
            return SearchRelationFragment().apply {
                arguments = bundleOf(
                    "book_name" to bookName,
                )
            }
        }
    }

    /**
     * A missing argument becomes an empty string, so searchRelay always receives a non-null
     * String.
     */
    val bookName by lazy {
        arguments?.getString("book_name").orEmpty()
    }

    /**
     * This fragment is the click listener, so taps on the controller's items come back to onClick.
     */
    val controller = BooksByNameController().apply {
        setOnEpoxyItemClickedListener(this@SearchRelationFragment)
    }

    /**
     * Only SearchBook items are handled. The class check comes first, so an item that is both
     * class and tag opens as a class. Each hand-off returns early, so no keyword is posted for it.
     */
    override fun onClick(position: Int, item: Any?, extra: String?, trackInfo: ItemSensorData?) {
        if (item is SearchBook) {
            val keyword = item.name
            if(item.isClass) {
                c_2.openGenreBooks(requireActivity(), keyword, "", item.id.toString())
                return
            }

            if(item.isTag){
                TagBookListActivity.openTagBookList(requireActivity(), keyword, null)
                return
            }
            EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SearchResultBinding {
        return SearchResultBinding.bind(inflater.inflate(R.layout.search_relation_frag, container, false))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the query as soon as the view exists; results come back on hintRelay, which is
        // subscribed below.
        sharedViewModel.value.searchRelay.onNext(bookName)

        mBinding!!.stateLayout.also { stateLayout ->
            mStateHelper = StatusHelper(stateLayout).apply {
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorState(getString(R.string.something_went_wrong)) {
                    // Retry resends the model's last keyword and falls back to this fragment's
                    // name if none was recorded.
                    sharedViewModel.value.searchRelay.onNext(sharedViewModel.value.lastKeyword ?: bookName)
                }
            }
        }

        mBinding!!.searchList.apply {
            layoutManager = LinearLayoutManager(this@SearchRelationFragment.context)
            adapter = controller.adapter
        }

        val results = sharedViewModel.value.hintRelay
        addDisposables(
            results.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    @Suppress("UNCHECKED_CAST")
                    val suggestions = it as Pair<String, List<SearchBook>>
                    controller.setCurData(suggestions.first, suggestions.second)
                    mStateHelper.showContent()
                }
                .subscribe(),
        )
        // Runs before any hint is shown. observeOn(mainThread) posts each value to a later
        // main-thread pass, so even a value delivered at once reaches showContent after this call.
        mStateHelper.showLoading()
    }
}
