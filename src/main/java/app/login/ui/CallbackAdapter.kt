/*
 * Wraps one callback object and an integer code so a single class can serve as an Rx Consumer, an
 * Rx Function, a swipe-refresh listener, an accessibility command and a listener event. Each
 * interface method casts the stored value to the type it expects and forwards to it. accept, apply
 * and invoke switch on mPos, while onRefresh and perform ignore it. Because the casts run only
 * when a method is called, a code that does not match the wrapped type fails with
 * ClassCastException then, not at construction.
 */
package app.login.ui

import ralsavio.RalsaVioUpdateAction
import ads.pool.AdErrorReport
import ads.pool.RalsaVioConfig
import ads.pool.PoolMap
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.exoplayer2.PlaybackException
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import android.view.Gravity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.view.accessibility.AccessibilityViewCommand as AccessibilityCommand
import app.listeners.TagBookListFragment
import app.listeners.TagFlowHandler
import listeners.ListenerEvent as ListenerSetEvent
import analytics.AnalyticsDispatcher as PlaybackEvent
import analytics.EventHelper as PlaybackState
import app.resource.Resource
import io.ktor.http.cio.b_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Shared adapter for Rx consumers and functions, pull-to-refresh, the drawer dismiss action and player events;
// [mPos] selects the wrapped callback.
class CallbackAdapter(
    private val value: Any,
    private val mPos: Int,
) : Consumer<Any>,
    Function<Any, Any>,
    AccessibilityCommand,
    ListenerSetEvent,
    SwipeRefreshLayout.OnRefreshListener {
    constructor(event: PlaybackEvent?, value: Any, mPos: Int) : this(value, mPos)

    /**
     * Routes an emitted item by mPos. Code 0 goes to a LoginFormObserver, 1 and 2 to a
     * LoginStateObserver, and 3, 5–8 and 10 to an ItemViewClickListener. Codes 14, 15, 17 and 18
     * go to a RalsaVioUpdateAction, and every other code goes to TagFlowHandler, including codes
     * that apply uses, such as 4. For example, the fragment wraps LoginFormObserver(this, 4) with
     * code 0, so an error item reaches that observer's kind-4 branch.
     */
    override fun accept(p0: Any) {
        when (this.mPos) {
            0 -> {
                (this.value as LoginFormObserver).invoke(p0)
            }
            1 -> {
                (this.value as LoginStateObserver).invoke(p0)
            }
            2 -> {
                (this.value as LoginStateObserver).invoke(p0)
            }
            3 -> {
                (this.value as ItemViewClickListener).invoke(p0)
            }
            5 -> {
                (this.value as ItemViewClickListener).invoke(p0)
            }
            6 -> {
                (this.value as ItemViewClickListener).invoke(p0)
            }
            7 -> {
                (this.value as ItemViewClickListener).invoke(p0)
            }
            8 -> {
                (this.value as ItemViewClickListener).invoke(p0)
            }
            10 -> {
                (this.value as ItemViewClickListener).invoke(p0)
            }
            14 -> {
                (this.value as RalsaVioUpdateAction).invoke(p0)
            }
            15 -> {
                (this.value as RalsaVioUpdateAction).invoke(p0)
            }
            17 -> {
                (this.value as RalsaVioUpdateAction).invoke(p0)
            }
            18 -> {
                (this.value as RalsaVioUpdateAction).invoke(p0)
            }
            25 -> {
                (this.value as TagFlowHandler).invoke(p0)
            }
            27 -> {
                (this.value as TagFlowHandler).invoke(p0)
            }
            28 -> {
                (this.value as TagFlowHandler).invoke(p0)
            }
            else -> {
                (this.value as TagFlowHandler).invoke(p0)
            }
        }
    }

    /**
     * Every branch invokes the same b_2 value; mPos only picks the type the result is cast to.
     * Codes 4, 9 and 11 give Resource, 16 gives RalsaVioConfig, 19 AdErrorReport, 20 List, and
     * anything else PoolMap. A wrong code therefore fails only after the call has already run.
     */
    override fun apply(p0: Any): Any {
        return when (this.mPos) {
            4 -> {
                (this.value as b_2).invoke(p0) as Resource<*>
            }
            9 -> {
                (this.value as b_2).invoke(p0) as Resource<*>
            }
            11 -> {
                (this.value as b_2).invoke(p0) as Resource<*>
            }
            16 -> {
                (this.value as b_2).invoke(p0) as RalsaVioConfig
            }
            19 -> {
                (this.value as b_2).invoke(p0) as AdErrorReport
            }
            20 -> {
                (this.value as b_2).invoke(p0) as List<*>
            }
            else -> {
                (this.value as b_2).invoke(p0) as PoolMap
            }
        }
    }

    /**
     * Restarts the list from its first page. pageIndex must be 0 before loadData is called so that
     * the load uses page 0 and not the last page reached.
     */
    override fun onRefresh() {
        val fragment = this.value as TagBookListFragment
        fragment.loadMoreListener.setHasMoreData(true)
        val viewModel = fragment.viewModel
        viewModel.pageIndex = 0
        viewModel.loadData()
    }

    /**
     * The return value tells the accessibility framework whether the action was handled. It is
     * true only when the view is an edge drawer that is not locked open and has just been asked to
     * close.
     */
    override fun perform(view: View, arguments: AccessibilityCommand.CommandArguments?): Boolean {
        val drawerLayout = this.value as DrawerLayout
        // 2 is the locked-open drawer mode, which must not be dismissed
        // A drawer is a child laid out at the left or right edge (DrawerLayout's own test).
        val isDrawerView = (GravityCompat.getAbsoluteGravity((view.layoutParams as DrawerLayout.LayoutParams).gravity, ViewCompat.getLayoutDirection(view)) and (Gravity.LEFT or Gravity.RIGHT)) != 0
        if (isDrawerView && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view)
            return true
        }
        return false
    }

    /**
     * Copies player data into the listener's PlaybackState. Code 12 stores the wrapped
     * PlaybackException; every other code treats the value as DecoderCounters.
     */
    override fun invoke(listener: Any) {
        when (this.mPos) {
            12 -> {
                (listener as PlaybackState).playbackException = this.value as PlaybackException
            }
            else -> {
                val counters = this.value as androidx.media3.exoplayer.DecoderCounters
                val state = listener as PlaybackState
                // Both totals grow with +=, so delivering the same counters twice counts their
                // buffers twice.
                state.counterTotal += counters.droppedBufferCount
                state.otherCounterTotal += counters.renderedOutputBufferCount
            }
        }
    }
}
