/*
 * Shows one feedback thread as a list and keeps it in step with a view model. onCreate reads the
 * thread id from the arguments. onViewCreated subscribes to the view model's live action, turns
 * each list of RankedItemPair into rows with buildItems and hands them to the adapter.
 * Pull-to-refresh, the toolbar back button, the reply button and the error state's retry are wired
 * to helper objects that take this fragment. Both subscriptions sit in one CompositeDisposable,
 * which is cleared when the view is destroyed.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.more.ViewStateRelay
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.FeedDetailBinding
import app.base2.Header
import app.base2.ItemBase
import app.base2.Reply
import app.base2.UserReply
import group.deny.platform_google.payment.FunctionAdapter
import app.support.StaticHelpers
import app.model.RankedItemPair
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.featured.FeaturedDispatcher
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {
    /**
     * Stays 0 when the fragment has no arguments or no "feed_id" entry.
     */
    var feedId = DEFAULT_FEED_ID
    /**
     * Created on the first read of value, which happens in onViewCreated, where the result is cast
     * to FeedDetailViewModel.
     */
    val viewModel = lazy(DetailLambda(this, 0))
    val adapter = DetailAdapter()
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    var statusHelper: StateHelper? = null

    companion object {
        const val DEFAULT_FEED_ID = 0

        /**
         * Flattens pairs into rows, putting each pair's user message before its admin reply. With
         * isSolve true and pairs (a1, u1), (a2, u2), where first is the admin reply, the rows are
         * Header(u1), Reply(a1), UserReply(u2), Reply(a2). With isSolve false, the first user
         * message becomes a UserReply too. Null halves are skipped, so an empty list or all-null
         * pairs give no rows.
         */
        @JvmStatic
        fun buildItems(data: List<RankedItemPair>, isSolve: Boolean): ArrayList<ItemBase> {
            val result = ArrayList<ItemBase>()
            for (pair in data) {
                val reply = pair.second
                if (reply != null) {
                    if (result.isEmpty() && isSolve) {
                        result.add(Header(reply))
                    } else {
                        result.add(UserReply(reply))
                    }
                }
                // A pair with no user message still adds its admin reply, so the first row can be
                // a Reply, and the thread then has no Header (its first user message is a UserReply).
                val adminReply = pair.first
                if (adminReply != null) {
                    result.add(Reply(adminReply))
                }
            }
            return result
        }
    }

    fun List<String>.toStringArray(): Array<String> = Array(size) { this[it] }

    override fun getScreenUrl(): String = "feedback_details"

    override fun getTrackProperties(): JSONObject = o_2.jsonObjectOf("\$title", "feedback_details")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            feedId = getInt("feed_id", DEFAULT_FEED_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val liveAction = (viewModel.value as FeedDetailViewModel).subject
        // The spinner is turned off before the null check. An emission without data therefore
        // still ends a pull-to-refresh, and the current rows stay as they are.
        compositeDisposable.add(
            StaticHelpers.asObservable(liveAction, liveAction).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionAdapter({ result ->
                        binding.feedDetailRefresh.isRefreshing = false
                        // The live action hands on a Resource whose data (none on an error) is taken
                        // to be RankedItemPair items; any other element type fails at runtime.
                        @Suppress("UNCHECKED_CAST")
                        val list = (result as resource.Resource<*>).data as List<RankedItemPair>? ?: return@FunctionAdapter Unit
                        // setNewData replaces every row, so each emission redraws the whole
                        // thread. isSolve is passed as true here, so a thread whose first pair has
                        // a user message opens with a Header.
                        adapter.setNewData(buildItems(list, true))
                    }, 9),
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION
                )
        )

        binding.toolbar.title = getString(R.string.feed_back_detail_title_2)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        // The three DetailClickListener instances are told apart by their int: 0 for navigation, 1
        // for the submit button, 2 for the error state's retry.
        binding.toolbar.setNavigationOnClickListener(DetailClickListener(this, 0))

        binding.feedDetailList.layoutManager = LinearLayoutManager(requireContext())
        binding.feedDetailList.adapter = adapter

        // Pull-to-refresh events
        compositeDisposable.add(io.reactivex.internal.operators.observable.j(
            binding.feedDetailRefresh.refreshes(),
            FeaturedDispatcher(ViewStateRelay(this, 27), 13),
            0
        ).subscribe())
        binding.feedDetailRefresh.setScrollUpChild(binding.feedDetailList)

        binding.feedReplySubmit.setOnClickListener(DetailClickListener(this, 1))

        //加载页面显示
        statusHelper = StateHelper(binding.feedDetailStatus).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.error_hint_text_common), DetailClickListener(this@FeedBackDetailFragment, 2))
        }

        // Load-more paging is off, so rows come only from the view model's emissions through
        // setNewData.
        adapter.setEnableLoadMore(false)

        binding.feedDetailList.addOnItemTouchListener(ImageClickListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() leaves the composite usable. The fragment, and this field,
        // can outlive its view, and onViewCreated adds new subscriptions when the view is rebuilt.
        compositeDisposable.clear()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedDetailBinding =
        FeedDetailBinding.bind(inflater.inflate(R.layout.feed_back_detail_frag, container, false))
}
