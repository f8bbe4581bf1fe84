/*
 * Shows the activity-center list and feeds it from ActivityCenterViewModel. onViewCreated builds
 * the status layout, adapter and listeners, then subscribes to the view model's stateSubject and
 * hands each result to CallbackDispatcher. That subscription lives in disposables until
 * onDestroyView clears it. A reload goes through viewModel.search with an empty cursor, as
 * onActivityResult does for request 100.
 */
package app.activitycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ActCenterBinding
import app.callbacks.ItemSpacingDecoration
import app.discount.ListItemClickListener
import app.support.StaticHelpers
import app.home.ViewModelInitializer
import app.listeners2.BookListRetryClickListener
import app.support.FunctionDispatcher
import callbacks2.CallbackDispatcher
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdapter
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import schedulers.UiSchedulers

class BookListFragment : BaseFragment<ActCenterBinding>(), ScreenAutoTracker {

    lateinit var mStateHelper: StateHelper
    lateinit var mAdapter: ActivityAdapter
    /** The cursor of the next page, as the last loaded page gave it. */
    var nextId = ""
    /**
     * This is lazy, so the view model is created on first use here, and so is the first request
     * its init block makes.
     */
    val viewModel: ActivityCenterViewModel by lazy(ViewModelInitializer(this, 8))
    var lastQuery: String = ""

    /**
     * The layout is inflated without attaching it to container, and the returned root view is the
     * one the fragment uses.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActCenterBinding {
        return ActCenterBinding.bind(
            inflater.inflate(R.layout.activity_center_frag, container, false)
        )
    }

    override fun getScreenUrl(): String = "event_center"

    /**
     * Screen properties for the analytics auto-tracker; the title matches getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject {
        return o_2.jsonObjectOf("\$title", "event_center")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // Only a successful result reloads. The loading state is shown and the old rows
                // dropped before the first page is asked for again, so old rows do not sit beside
                // the new result.
                if (resultCode == Activity.RESULT_OK) {
                    mStateHelper.showLoading()
                    mAdapter.setNewData(emptyList())
                    viewModel.search("")
                }
                return
            }

            else -> return
        }

    }

    override fun onDestroyView() {
        // Disposing the stateSubject subscription here stops results from reaching a view whose
        // binding is gone; onViewCreated makes the subscription again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            mStateHelper = StateHelper(statusLayout)
            // The status layout is first given the empty-state image and hint, then the common
            // error text with a retry listener.
            mStateHelper.showEmptyWithImage(
                R.drawable.img_list_empty_state,
                getString(R.string.actcenter_empty_hint)
            )
            mAdapter = ActivityAdapter().apply {
                bindToRecyclerView(actcenterList)
                disableLoadMoreIfNotFullPage()
            }

            actcenterList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mAdapter
                addItemDecoration(ItemSpacingDecoration(8))
            }

            mStateHelper.showErrorWithRetry(
                getString(R.string.error_hint_text_common),
                BookListRetryClickListener(this@BookListFragment)
            )

            actcenterList.addOnItemTouchListener(ListItemClickListener(this@BookListFragment, 9))

            // Pull-to-refresh and load-more both use a RefreshListener bound to this fragment.
            actcenterRefresh.setOnRefreshListener(RefreshListener(this@BookListFragment))
            mAdapter.setOnLoadMoreListener(RefreshListener(this@BookListFragment), actcenterList)
        }

        // stateSubject is a BehaviorSubject, so this subscription also gets the last result
        // published before it, such as a page that loaded while the view was gone.
        val state = viewModel.stateSubject
        disposables.addAll(
            io.reactivex.internal.operators.observable.j(
                StaticHelpers.toObservable(state, state).a(UiSchedulers.main()),
                app.repository.DispatchAdapter(CallbackDispatcher(this@BookListFragment, 7), 28),
                0
            ).b()
        )
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

}
