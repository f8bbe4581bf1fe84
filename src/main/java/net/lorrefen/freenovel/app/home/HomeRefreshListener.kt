/*
 * One class fills three roles. onRefresh handles swipe-to-refresh and needs a HomeFragmentNew
 * target. apply and accept cast target by kind and forward the value to it. They read kind
 * separately, so one number can select different targets in each.
 */
package net.lorrefen.freenovel.app.home

import androidx.compose.runtime.RecommendShowReport
import androidx.compose.runtime.t1_2
import androidx.lifecycle.compose.TaggedItemShowReport
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import tk.Resource

/** The callbacks of kinds 5-7 and 12-14: plain one-argument functions (mappers and consumers). */
private typealias PaymentViewModel = (Any?) -> Any?
private typealias DrawableProvider = (Any?) -> Any?

class HomeRefreshListener(
    val target: Any,
    val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener, app.func.ValueConsumer<Any?>, app.func.ValueMapper<Any?, Any?> {
    override fun onRefresh() {
        val fragment = target as HomeFragmentNew
        // HomeStateObserver kind 0 turns the spinner off again on success or on an API error.
        fragment.binding.homePageRefresh.isRefreshing = true
        // This re-enables load more, which a LoadEmpty result in HomeStateObserver kind 2 turns
        // off.
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.homeController.refreshData()
        // A refresh reloads the recommendations without the loading state over the current list.
        fragment.mViewModel.fetchRecommends(true)
    }

    // Kind 6 expects a List and every other kind a Resource; a result of another type throws
    // ClassCastException.
    override fun apply(value: Any?): Any? = when (kind) {
        6 -> (target as DrawableProvider).invoke(value) as List<*>
        9 -> (target as ErrorConsumer).invoke(value) as Resource<*>
        10 -> (target as ErrorConsumer).invoke(value) as Resource<*>
        14 -> (target as PaymentViewModel).invoke(value) as Resource<*>
        else -> (target as ErrorConsumer).invoke(value) as Resource<*>
    }

    override fun accept(value: Any?) {
        // Kinds without a branch, such as 0, 6 or 15, fall through to the RecommendShowReport
        // cast.
        when (kind) {
            // Kinds 1 to 4 all go to a HomeStateObserver, whose own kind decides the handling.
            1, 2, 3, 4 -> {
                (target as HomeStateObserver).invoke(value)
            }

            5 -> (target as PaymentViewModel).invoke(value)
            7 -> (target as DrawableProvider).invoke(value)
            8 -> (target as androidx.compose.ui.text.p_2).invoke(value)
            11 -> (target as DrawableProvider).invoke(value)
            12 -> (target as DrawableProvider).invoke(value)
            13 -> (target as PaymentViewModel).invoke(value)
            16 -> (target as t1_2).invoke(value)
            17 -> (target as com.moloco.sdk.acm.http.BannerShowReport).invoke(value)
            18 -> (target as TaggedItemShowReport).invoke(value)
            else -> (target as RecommendShowReport).invoke(value)
        }
    }
}
