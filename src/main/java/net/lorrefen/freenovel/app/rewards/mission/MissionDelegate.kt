/*
 * One class adapts a single stored target to four callback interfaces: value consumer, value
 * mapper, swipe refresh listener and window-insets listener. This lets one type be registered for
 * many fragment hooks. The integer kind, fixed at construction, decides which function type the
 * target is cast to in accept and apply. onRefresh and onApplyWindowInsets ignore kind and cast
 * the target to the fragment or to a View. A kind that does not match the target's real type
 * throws ClassCastException when the callback runs, not when the delegate is built.
 */
package net.lorrefen.freenovel.app.rewards.mission

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.func.ValueConsumer
import app.func.ValueMapper
import resource.Resource
import net.lorrefen.freenovel.app.main.MainActionMapper
import app.repository.ChapterListFunction
import scheduling.AssociateToCollector

/** Forwards the fragment's listener callbacks to [target], picked by [kind]. */
internal class MissionDelegate(private val target: Any, private val kind: Int) :
    ValueConsumer<Any>,
    SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener,
    ValueMapper<Any, Any> {

    override fun accept(value: Any?) {
        when (kind) {
            // Any kind not named in either branch, such as 4, 9 or 10, falls through to the event
            // mapper in else.
            0, 1, 2, 3, 5, 6, 7, 8 -> (target as MissionFragmentHandler).invoke(value)
            11,
            13,
            16,
            23,
            24,
            26 -> (target as MissionRewardAction).invoke(value)
            else -> (target as MissionEventMapper).invoke(value)
        }
        return
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        // Each branch casts the target's result to Resource or AssociateToCollector so callers get
        // the type they expect; kinds 18 and 20 share BenefitIdMapper, and kinds 10, 14 and 15
        // behave exactly like any unlisted kind.
        return when (kind) {
            22 -> (target as MissionPredicateMapper).invoke(value) as Resource<Unit?>?
            21 -> (target as ChapterListFunction).invoke(value) as Resource<Unit?>?
            20,
            18 -> (target as BenefitIdMapper).invoke(value) as Resource<Unit?>?
            17 -> (target as MissionEventMapper).invoke(value) as Resource<Unit?>?
            19 -> (target as MissionPredicateMapper).invoke(value) as AssociateToCollector?
            12 -> (target as MainActionMapper).invoke(value) as Resource<Unit?>?
            10,
            14,
            15 -> (target as MissionRewardAction).invoke(value) as AssociateToCollector?
            else -> (target as MissionRewardAction).invoke(value) as AssociateToCollector?
        }
    }

    override fun onRefresh() {
        val flag = MissionFragment.staticFlag
        (target as MissionFragment).viewModel.refresh()
        return
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val targetView = target as View
        val flag = MissionFragment.staticFlag
        val padding: Insets =
            insets.getInsets(647)
        // Top padding is forced to 0 while left, right and bottom follow the insets, so content is
        // not pushed down by the top inset.
        targetView.setPadding(padding.left, 0, padding.right, padding.bottom)
        // Returning CONSUMED passes consumed insets on to child views, so they do not pad for the
        // same insets again.
        return WindowInsetsCompat.CONSUMED
    }
}
