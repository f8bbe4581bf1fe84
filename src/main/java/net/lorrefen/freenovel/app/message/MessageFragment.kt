/*
 * Shows the paged notification list. The view model publishes each result through its
 * loadingSubject, and this fragment turns each result into spinner, adapter and empty, error or
 * content state. Swipe refresh and retry request offset 0, and load-more requests the current row
 * count. Results only replace the rows or append to them. Views are wired in onViewCreated, and
 * the subscription made there is cleared in onDestroyView.
 */
package net.lorrefen.freenovel.app.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ViewModelFactory
import app.binding.MessageListBinding
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import decoration.SpacingItemDecoration
import display.DimenUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import resource.ApiError
import schedulers.MainThreadSchedulers
import app.support.StaticHelpers

class MessageFragment : BaseFragment<MessageListBinding>(), ScreenAutoTracker {

    /**
     * Assigned in onViewCreated. MessageClickListener calls it on retry, so any use before the
     * view exists throws.
     */
    lateinit var mStateHelper: StateHelper
    private val adapter: Lazy<MessageListAdapter> = lazy { MessageListAdapter() }
    /**
     * Scoped to this fragment through ViewModelProvider. It is built on the first .value read,
     * which the listeners also use.
     */
    val viewModel: Lazy<MessageListViewModel> = lazy { ViewModelProvider(this, ViewModelFactory(22))[MessageListViewModel::class.java] }
    /**
     * Holds only the current view's result subscription.
     */
    private val subscriptions = CompositeDisposable()

    fun messageAdapter() = adapter.value

    override fun getScreenUrl(): String {
        return "notification"
    }

    override fun getTrackProperties(): JSONObject {
        return o_2.jsonObjectOf("\$title", "notification")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.title = getString(R.string.message_list_title)
        // A later call in this method replaces this listener, and both types close the screen.
        binding!!.toolbar.setNavigationOnClickListener(MessageClickListener(this, 1))
        messageAdapter().bindToRecyclerView(binding!!.messageList)
        messageAdapter().disableLoadMoreIfNotFullPage()
        messageAdapter().setEnableLoadMore(true)
        binding!!.messageListRefresh.setRefreshing(false)
        binding!!.messageListRefresh.setScrollUpChild(binding!!.messageList)
        binding!!.messageList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.messageList.adapter = messageAdapter()
        mStateHelper = StateHelper(binding!!.messagePageState).apply {
            setEmptyState(R.drawable.img_msg_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MessageClickListener(this@MessageFragment, 2))
        }
        binding!!.messageList.addItemDecoration(
            SpacingItemDecoration(
                1, DimenUtils.dpToPx(12f).toInt(), DimenUtils.dpToPx(16f).toInt()
            )
        )
        binding!!.toolbar.setNavigationOnClickListener(MessageClickListener(this@MessageFragment, 0))
        binding!!.messageListRefresh.setOnRefreshListener(MessageRefreshListener(this@MessageFragment))
        // The same listener class serves load-more, where it asks for the offset equal to the rows
        // already shown.
        messageAdapter().setOnLoadMoreListener(MessageRefreshListener(this@MessageFragment), binding!!.messageList)
        val subject = viewModel.value.loadingSubject
        // Results are observed on the main thread because every branch touches views or the
        // adapter.
        subscriptions.add(StaticHelpers.asObservable(subject, subject)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({ resource ->
                // A failed page stops the spinners; with no rows shown, the error view offers a retry.
                if ((resource as app.state.Resource<*>).state is ApiError) {
                    binding!!.messageListRefresh.isRefreshing = false
                    if (messageAdapter().isLoading) messageAdapter().loadMoreFail()
                    if (messageAdapter().data.isEmpty()) mStateHelper.showError()
                }
                // A result whose data is not a list ends here. That includes an error result,
                // after its spinner and error handling above.
                val it = resource.data as? List<*> ?: return@subscribe
                binding!!.messageListRefresh.isRefreshing = false
                // A page that load-more asked for is appended; any other (first page, refresh, retry) replaces the list.
                val rows = it.filterIsInstance<app.model.MessageList>()
                // isLoading means load-more asked for this page. For example, with 20 rows shown,
                // a load-more page of 10 grows the list to 30, while a refresh page of 10 leaves
                // exactly 10.
                if (messageAdapter().isLoading) messageAdapter().addData(rows) else messageAdapter().setNewData(rows)
                // An empty page ends load-more so the footer stops requesting more. This also
                // happens when the first page is empty.
                if (rows.isEmpty()) messageAdapter().loadMoreEnd() else messageAdapter().loadMoreComplete()
                // An empty list shows the empty state; any other shows the list.
                if (messageAdapter().data.isEmpty()) {
                    mStateHelper.showEmpty()
                } else {
                    mStateHelper.showContent()
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscription keeps later results from reaching views that no longer exist.
        // clear, unlike dispose, leaves the composite usable when the view is created again.
        subscriptions.clear()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding {
        // The inflated view is not attached here; the fragment manager attaches the returned root.
        return MessageListBinding.bind(inflater.inflate(R.layout.message_list_frag, container, false))
    }

    companion object {
        const val CODE = 0
    }
}
