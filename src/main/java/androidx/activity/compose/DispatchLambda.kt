/*
 * Packs a small integer kind and two untyped arguments into one no-argument function. invoke picks
 * a branch by kind, casts the two arguments to that branch's types and runs it. The branches cover
 * scanning a byte-metadata table of elements, searching a slot table for an object and reading its
 * frames, handing work to helper calls, building a VAST result from grouped entries, and inflating
 * item layouts into list-item parents before binding them. Kind and both arguments are fixed at
 * construction, and no branch stores state in the instance between calls.
 */
package androidx.activity.compose

import actions.DispatchAction
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.s0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.x_2
import androidx.compose.runtime.y1_2
import androidx.lifecycle.y_2
import androidx.work.impl.v_2
import app.binding.BookItemBinding2
import app.binding.BookItemBinding3
import app.binding.BookItemBinding4
import app.binding.BookItemBinding5
import app.binding.BookItemPvBinding
import app.binding.HomeRecommendBannerBinding
import app.binding.HomeRecommendBannerBinding2
import app.binding.SearchItemBinding
import app.binding.StateErrorBinding
import app.binding.StoreBookItemBinding
import app.binding.StoreBookItemBinding2
import app.binding.StoreBookItemBinding3
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.T
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.di.UnityAdsModule
import io.ktor.http.Url
import java.util.UUID
import kotlin.NoWhenBranchMatchedException
import kt.collections.p_2
import kotlin.collections.u_2
import kt.text.o_2
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItem
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItem
import net.lorrefen.freenovel.app.home.epoxy_models.BookListItem
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItem
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItem
import net.lorrefen.freenovel.app.home.epoxy_models.BookTopTagItem
import net.lorrefen.freenovel.app.home.epoxy_models.ChannelBannerItem
import net.lorrefen.freenovel.app.home.epoxy_models.ErrorItem
import net.lorrefen.freenovel.app.home.epoxy_models.GenresItem
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItem
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBookRankingItem
import net.lorrefen.freenovel.app.search.epoxy_models.HotSearchBookItem
import net.lorrefen.freenovel.app.search.epoxy_models.SearchBookByNameItem
import net.lorrefen.freenovel.app.search.epoxy_models.SearchResultItem
import tooling.AppConstants

/**
 * Kind selects the branch in invoke, and first and second carry that branch's inputs untyped.
 * Callers must pair each kind with the argument types its branch casts to, or invoke fails with a
 * cast exception. Kind values 0 to 28 each have their own branch; any other value, including a
 * negative one, falls to the last branch.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Side-effect branches return Unit; the others return the object they built, such as a
     * binding, a list or a result. A null first or second fails at its cast in every branch that
     * reads it, except second in branch 13 and first in branch 14.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                ((first as Any) as h_2).d = (second as Any) as Function0<Unit>
                return Unit
            }
            1 -> {
                val group = (first as Any) as s0_2<*>
                val objectConsumer = (second as Any) as g0_2
                val objectArray = group.b
                // group.a supplies the metadata words, one byte per element, and group.b supplies
                // the elements, indexed in parallel with those bytes.
                val longArray = group.a
                // last is size minus 2, so the scan covers words 0 through size-2 and never reads
                // the final metadata word. An array shorter than two words skips the scan and
                // returns Unit.
                val last = longArray.size - 2
                // walk the metadata words; a byte below 0x80 marks an occupied slot
                if (last >= 0) {
                    var index = 0
                    while (true) {
                        var slot = longArray[index]
                        // The constant has only the top bit of each byte set. A byte keeps its top
                        // bit in matchMask when its own top bit is set and its lowest bit is
                        // clear, so a word equal to the constant has no byte below 0x80 and is
                        // skipped whole.
                        val matchMask = ((slot.inv() shl 7) and slot and -9187201950435737472L)
                        if (matchMask != -9187201950435737472L) {
                            // This is 8 while index is below last and 7 on the last word. For
                            // index 2 and last 5, index-last is -3; its inversion, 2, has sign bit
                            // 0, giving 8. For index 5, the inversion of 0 is -1, with sign bit 1,
                            // giving 7.
                            val lastSlotShift = 8 - (((index - last).inv()).ushr(31))
                            for (slotIndex in 0..<lastSlotShift) {
                                val slotMask = slot and 255L
                                if (slotMask < 128L) {
                                    // Byte slotIndex of word index describes element
                                    // index*8+slotIndex; for example, word 2, byte 3 gives element
                                    // 19. Shifting slot right by 8 after each byte brings the next
                                    // byte to the bottom.
                                    val element = objectArray[(index shl 3) + slotIndex]
                                    (objectConsumer as x_2).y(element)
                                }
                                slot = slot shr 8
                            }
                            // Only the last word yields 7, so this return ends the scan after that
                            // word's bytes, just as the index == last check does when that word is
                            // skipped.
                            if (lastSlotShift != 8) {
                                return Unit
                            }
                        }
                        if (index == last) {
                            return Unit
                        }
                        index += 1
                    }
                }
                return Unit
            }
            2 -> {
                val inspector = (first as Any) as androidx.compose.runtime.tooling.b_2
                val table = inspector.a
                val slottable = table.c
                // When table.C is false, no search runs and an empty list is returned; the same
                // flag is checked again before the frames are read.
                if (!table.C) {
                    return emptyList<Any?>()
                }
                var location: androidx.compose.runtime.tooling.f_2? = null
                val reader = slottable.c()
                try {
                    var group = 0
                    // find the first group whose key or slot is the target (directly or as a scope's owner)
                    search@ while (group < slottable.b) {
                        if (reader.l(group)) {
                            val key = reader.n(group)
                            if (key === second || (key as? y1_2)?.a === second) {
                                location = androidx.compose.runtime.tooling.f_2(group, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val slotStart = f2_2.c(group, groups)
                        val next = group + 1
                        // Each group takes five ints, and the next group's fifth int marks the end
                        // of this group's slots, or reader.e does for the last group. For example,
                        // slotStart 10 and a next value of 14 give slots 0 to 3.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        for (slotIndex in 0 until slotCount) {
                            val value = reader.h(group, slotIndex)
                            if (value === second || (value as? y1_2)?.a === second) {
                                location = androidx.compose.runtime.tooling.f_2(group, slotIndex)
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    // Runs reader.c() whether the search ends by success, by break or by
                    // exception, before location is used.
                    reader.c()
                }
                // If nothing in the table matches, an empty list is returned and no frame reader
                // is opened.
                if (location == null) {
                    return emptyList<Any?>()
                }
                val frames: Collection<*> = if (!table.C) {
                    emptyList<Any?>()
                } else {
                    // A second reader is opened just for the frames, and c() runs on it in
                    // finally, separately from the search reader.
                    val frameReader = slottable.c()
                    try {
                        // location.b is null when the match was a group key, and the matching
                        // slot's index otherwise.
                        AppConstants.readGroupTrace(frameReader, location.a, location.b)
                    } finally {
                        frameReader.c()
                    }
                }
                return p_2.E0(table.G() as Iterable<*>, frames)
            }
            3 -> {
                val pendingAsync = (first as Any) as v_2
                val id = (second as Any) as UUID
                // A DispatchAction of kind 6 that reuses the same pendingAsync and id is wrapped
                // with 2 in androidx.room.h_2 and handed to pendingAsync.c.v before j.b runs with
                // fields b, c and e.
                pendingAsync.c.v(androidx.room.h_2(DispatchAction(6, pendingAsync, id), 2))
                androidx.work.impl.j.b(
                    pendingAsync.b,
                    pendingAsync.c,
                    pendingAsync.e
                )
                return Unit
            }
            4 -> {
                // Passes the list and the Url unchanged to Url.g and returns its result.
                return Url.g((first as Any) as List<*>, (second as Any) as Url)
            }
            5 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as HotSearchBookItem
                // Inflating against the parent with attachToRoot false gives the view the parent's
                // layout params and returns the inflated root itself, which bind needs; with true,
                // inflate would return the parent instead. The root is then added to the parent
                // explicitly. Branches 6, 7, 19, 22 to 26, 28 and the last branch follow the same
                // pattern with other layouts and bindings.
                val bind = BookItemBinding2.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.search_hot_item_book,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            6 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as SearchBookByNameItem
                val bind = SearchItemBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.search_item_book_by_name,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            7 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as SearchResultItem
                val bind = StoreBookItemBinding3.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_search_list,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            8 -> {
                val adWebView = (first as Any) as FrameLayout
                val webViewClient = (second as Any) as com.moloco.sdk.internal.d_2
                // If the view is already attached, d_2.a runs at once. Otherwise an attach-state
                // listener built from the view (passed twice) and the client is registered, and
                // d_2.a is not called in this branch.
                if (adWebView.isAttachedToWindow) {
                    com.moloco.sdk.internal.d_2.a(webViewClient, adWebView)
                    return Unit
                }
                adWebView.addOnAttachStateChangeListener(
                    com.moloco.sdk.internal.c_2(
                        adWebView,
                        webViewClient,
                        adWebView
                    )
                )
                return Unit
            }
            9 -> {
                ((first as Any) as MolocoInitializationListener).onMolocoInitializationStatus(
                    (second as Any) as MolocoInitStatus
                )
                return Unit
            }
            10 -> {
                return T.a.a(
                    (first as Any) as View,
                    (second as Any?) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q_2
                )
            }
            11 -> {
                return T.b.a(
                    (first as Any) as y_2,
                    (second as Any) as r_2
                )
            }
            12 -> {
                val adId = (first as Any) as String
                val adLoaderWrapper = (second as Any) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                // Only fields a and c of the wrapper are read here, passed along with adId.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(
                    adId,
                    adLoaderWrapper.a,
                    adLoaderWrapper.c,
                )
            }
            13 -> {
                // first is not read. A null second still returns a result, with all four lists
                // empty.
                val vastAd = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c_2?
                val collected = ArrayList<Any?>()
                val extraFirst = ArrayList<Any?>()
                val extraSecond = ArrayList<Any?>()
                val groupedFirst = ArrayList<Any?>()
                val groupedSecond = ArrayList<Any?>()
                if (vastAd != null) {
                    for (group in vastAd.c) {
                        // Each group of vastAd.c gets its own pair of lists, which are added to
                        // groupedFirst and groupedSecond even when empty. Both therefore hold one
                        // list per group, in order; for example, three groups give two outer lists
                        // of size 3.
                        val groupFirst = ArrayList<Any?>()
                        val groupSecond = ArrayList<Any?>()
                        val filtered = ArrayList<k>()
                        for (entry in (group as List<k>)) {
                            val description = entry.d
                            // Only entries whose d is null or passes o_2.t0 are kept; the rest are
                            // dropped before their e is examined.
                            if (description == null || o_2.t0(description)) {
                                filtered.add(entry)
                            }
                        }
                        for (entry in filtered) {
                            val e = entry.e
                            // collected, extraFirst and extraSecond gather values across all
                            // groups, while groupFirst and groupSecond belong to one group. Extras
                            // are read only when content.e is non-null.
                            if (e is m_2) {
                                val content = e.a
                                u_2.d0(content.d, collected)
                                val extras = content.e
                                if (extras != null) {
                                    u_2.d0(extras.b, extraFirst)
                                    u_2.d0(extras.c, extraSecond)
                                }
                                u_2.d0(content.f, groupFirst)
                            } else {
                                if (e !is l_2) {
                                    // An e that is neither m_2 nor l_2 throws here, abandoning the
                                    // whole result, including groups already processed.
                                    throw NoWhenBranchMatchedException()
                                }
                                u_2.d0(e.a, groupSecond)
                            }
                        }
                        groupedFirst.add(groupFirst)
                        groupedSecond.add(groupSecond)
                    }
                }
                // The first argument of a_2 is always null here; the two extras lists fill the
                // other two.
                val combined = a_2(null, extraFirst, extraSecond)
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2(
                    collected,
                    combined,
                    groupedFirst,
                    groupedSecond
                )
            }
            14 -> {
                val view = first as View?
                val container = (second as Any) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k
                val parent = view?.parent
                // The view is removed only when its parent is exactly this container. A null view,
                // or one under another parent, is left untouched, so a second call does nothing.
                if (view != null && parent === container) {
                    container.removeView(view)
                }
                return Unit
            }
            15 -> {
                val view = (first as Any) as View
                val w = (second as Any) as n0_2
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w.a.a(view, w)
            }
            16 -> {
                val showSkipButton = (first as Any) as MutableState<Boolean>
                val onClose = (second as Any) as Function0<Unit>
                MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Countdown finished - skip button is now available"
                )
                // The flag is set before onClose runs, so onClose already sees it as true; both
                // steps run right after the log line, on the calling thread.
                showSkipButton.setValue(true)
                onClose.invoke()
                return Unit
            }
            17 -> {
                return AndroidAttribution.a(
                    (first as Any) as AndroidAttribution,
                    (second as Any) as Context
                )
            }
            18 -> {
                return UnityAdsModule.c(
                    (first as Any) as Context,
                    (second as Any) as String
                )
            }
            19 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as BookGridItem
                val bind = BookItemPvBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.store_item_book_grid,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            20 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as BookLikeItem
                // Branches 20 and 21 both use StoreBookItemBinding.inflate, for different parent
                // types, instead of inflating a layout and calling bind; no addView is called in
                // either branch.
                return StoreBookItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                )
            }
            21 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as BookListItem
                return StoreBookItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                )

            }
            22 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as BookListLiteItem
                val bind = StoreBookItemBinding2.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.store_item_book_list_lite,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            23 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as BookRightItem
                val bind = BookItemBinding3.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.store_item_book_3,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            24 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as BookTopTagItem
                val bind = BookItemBinding5.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.home_top_tag_item_book,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            25 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as ChannelBannerItem
                val bind = HomeRecommendBannerBinding2.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.channel_recommend_banner,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            26 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as ErrorItem
                val bind = StateErrorBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_home_recommend_state_error,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            27 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as GenresItem
                // Inflation and binding for this parent type are delegated entirely to
                // GenresItem.inflateBinding.
                return GenresItem.inflateBinding(context, parent)
            }
            28 -> {
                val context = (first as Any) as Context
                val parent = (second as Any) as HomeBannerItem
                val bind = HomeRecommendBannerBinding.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.home_recommend_banner,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }
            else -> {
                // Reached for kind 29 and for any value outside 0 to 28, including negatives.
                // Arguments that are not a Context and a HomeBookRankingItem fail at these casts.
                val context = (first as Any) as Context
                val parent = (second as Any) as HomeBookRankingItem
                val bind = BookItemBinding4.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.home_ranking_item_book,
                        parent,
                        false
                    ).also { parent.addView(it) }
                )
                return bind
            }

        }
    }
}
