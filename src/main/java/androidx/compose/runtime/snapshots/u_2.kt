/*
 * Routes one two-argument call to the behaviour selected by kind. The behaviours include snapshot
 * change notification, rectangle hit tests, retry logging, request header forwarding, delimiter
 * searches, flow context checks and several fragment, dialog and activity actions. Each branch
 * casts target and the arguments to the types it needs, then returns either a computed value or
 * Unit. The class keeps no state of its own beyond the two fields set at construction. Shared
 * state is reached through target or the arguments, such as the atomic pending-change reference in
 * kind 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.runtime.snapshots

import android.graphics.RectF
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.l0_2
import app.callbacks.ChannelFragment
import app.loadmore.HomeFragment
import app.model.Comment
import app.model.NewGenreGroup
import app.model.RankBook
import com.inmobi.media.d6_2
import com.inmobi.media.hb_2
import com.moloco.sdk.internal.MolocoLogger
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import net.lorrefen.freenovel.LoginChecks
import net.lorrefen.freenovel.app.bookdetail.CommentEditDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.ActionDispatcher
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogAction
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import net.lorrefen.freenovel.app.genre.GenreTopController
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.ranking.RankingController
import net.lorrefen.freenovel.app.reader.dialog.EndRateDialog
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.reader.end.EndActivity
import net.lorrefen.freenovel.app.tag.TagBookListActivity

/**
 * Packs many two-argument callbacks into one class; kind picks the branch and target is the
 * receiver that branch casts to. A mismatched kind and target pair fails with ClassCastException
 * when invoked.
 */
class u_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : functions.Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 25, including a negative one, falls to the final branch. That
        // branch ignores p1, passes p2 as the index to the genre top click listener, and returns
        // null when no listener is set.
        when (kind) {
            0 -> {
                // Queues the applied set and notifies once the pending changes are ready to drain.
                val observer = target as x_2
                val applied = p1 as Set<*>
                val pending = observer.pendingChanges
                // The outer loop rebuilds the merged value from scratch whenever another thread
                // replaces the pending reference between the read and the swap.
                while (true) {
                    val old = pending.get()
                    // Null means nothing is queued, so the applied set is stored alone. A single
                    // queued set is combined with the new one through the helper. An existing list
                    // gets the new set appended, for example a list of two sets becomes a list of
                    // three.
                    val changes: Collection<*> = when (old) {
                        null -> applied
                        is Set<*> -> com.bumptech.glide.c_2.H(arrayOf<Set<*>>(old, applied))
                        is List<*> -> old + com.bumptech.glide.c_2.singletonList(applied)
                        else -> androidx.compose.runtime.s_2.composeRuntimeError("Unexpected notification")
                    }
                    // The inner loop retries the swap only while the reference still holds old.
                    // Once it holds something else, control returns to the outer loop to merge
                    // against the newer value.
                    do {
                        if (pending.compareAndSet(old, changes)) {
                            // The drain task is posted only when claimDrain returns true, so a
                            // successful swap does not always schedule v_2.
                            if (observer.claimDrain()) {
                                observer.onChangedExecutor.invoke(v_2(observer, 0))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            1 -> {
                val strategy = target as l0_2
                // Both RectF values are converted before comparing, and only the first rectangle's
                // centre is used in the non-zero mode.
                val first = androidx.compose.ui.graphics.c0_2.toRect(p1 as RectF)
                val second = androidx.compose.ui.graphics.c0_2.toRect(p2 as RectF)
                val matches: Boolean
                when (strategy.mode) {
                    0 -> matches = first.overlaps(second)
                    else -> {
                        // Tests whether the centre of the first rectangle lies inside the second.
                        val center = first.center()
                        // The centre comes packed in one Long: the high 32 bits hold the x float
                        // bits and the low 32 bits hold the y float bits.
                        val x = java.lang.Float.intBitsToFloat((center shr 32).toInt())
                        val y = java.lang.Float.intBitsToFloat((center and 0xffffffffL).toInt())
                        // The left and top edges are inclusive and the right and bottom edges
                        // exclusive. With second spanning x 0 to 10, a centre at x 10 does not
                        // match.
                        matches = (x >= second.left) and (x < second.right) and (y >= second.top) and (y < second.bottom)
                    }
                }
                return matches
            }

            2 -> {
                (target as bm.k0_2).i.A(p2 as List<*>, p1 as String)
                return Unit
            }

            3 -> {
                val retry = p1 as io.ktor.client.plugins.HttpRetryEventData
                // Only p1 is read; p2 is ignored. Kind 4 is the same apart from the log tag.
                MolocoLogger.info("ChunkedMediaDownloader", "Retry attempt #${retry.retryCount} for ${retry.request.url}")
                return Unit
            }

            4 -> {
                val retry = p1 as io.ktor.client.plugins.HttpRetryEventData
                MolocoLogger.info("LegacyMediaDownloader", "Retry attempt #${retry.retryCount} for ${retry.request.url}")
                return Unit
            }

            // Kinds 5 and 6 only cast target and both arguments, then return whatever the static
            // helper returns.
            5 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b.a.a(
                target as kotlinx.coroutines.channels.ProducerScope<*>,
                p1 as File,
                p2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2,
            )

            6 -> return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a.b.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j,
                p1 as h0.b_2,
                p2 as h0.b_2,
            )

            7 -> {
                val state = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2
                val firstTap = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2
                val companion = state.a
                // The tap is stored on companion before any check, so it is recorded even when no
                // click follows.
                companion.i = firstTap
                // A click happens only when state.d is an r_2. Then state.b runs if it is set, and
                // companion.b receives the tap otherwise.
                if (state.d is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2) {
                    val onClick = state.b
                    if (onClick != null) {
                        onClick.invoke()
                    } else {
                        companion.b(firstTap)
                    }
                }
                return Unit
            }

            8 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
                // f receives p1 before e receives p2.
                renderer.f(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2)
                renderer.e(p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a.c.a)
                return Unit
            }

            9 -> {
                val fragment = target as ChannelFragment
                // The screen name is the fixed string "channel", whereas kind 25 uses the
                // fragment's own screenName.
                fragment.homeViewModel.trackSensor(p1 as Boolean, "channel", p2 as ItemSensorData)
                return Unit
            }

            10 -> {
                // Saves the list and rejects items the registry cannot store.
                val save = target as (Any?, Any?) -> Any?
                val scope = p1 as SaverScope
                // target is the wrapped save function, called with the scope and the value. Its
                // result must be a List.
                val items = save(scope, p2) as List<*>
                val size = items.size
                for (index in 0 until size) {
                    val item = items[index]
                    // Null items are never checked. With a non-null registry and items [a, null,
                    // b] where b is rejected, the exception reports index 2.
                    if (item != null) {
                        // The scope must be a g0.b_2 for the cast to pass. When its registry is
                        // null, no item is checked.
                        val registry = (scope as g0.b_2).registry
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty list saves as null; otherwise the items are copied into a new
                // ArrayList.
                return if (items.isNotEmpty()) ArrayList(items) else null
            }

            11 -> {
                // Forwards request headers, leaving out the content headers.
                val block = target as com.moloco.sdk.internal.q_2
                val key = p1 as String
                val values = p2 as List<String>
                if ("Content-Length" != key && "Content-Type" != key) {
                    // Keys in DATE_HEADERS are sent once per value rather than joined, so a date
                    // value that contains a comma is not mixed with the separator.
                    if (io.ktor.client.engine.k.DATE_HEADERS.contains(key)) {
                        for (value in values) {
                            block.invoke(key, value)
                        }
                    } else {
                        // For example, Cookie values x=1 and y=2 become "x=1; y=2", while Accept
                        // values a and b become "a,b".
                        val separator = if ("Cookie" == key) "; " else ","
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                return Unit
            }

            12 -> {
                (target as android.support.v4.media.i_2).A(p2 as List<*>, p1 as String)
                return Unit
            }

            13 -> {
                // The search is case-sensitive and starts at p2. Every match covers one character,
                // so the length is always 1. For "a,b" with ',' from 0 the result is (1, 1).
                val index = (p1 as CharSequence).indexOfAny(target as CharArray, p2 as Int, false)
                return if (index < 0) null else Pair(index, 1)
            }

            14 -> {
                // Finds the first delimiter match from the start index and returns its position and length.
                val delimiters: Collection<*> = target as List<*>
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                val found: Pair<Int, String>? = run search@{
                    // With exactly one delimiter, the search is a plain indexOf from startIndex.
                    if (delimiters.size == 1) {
                        val only: Any?
                        if (delimiters is List<*>) {
                            only = delimiters.single()
                        } else {
                            val iterator = delimiters.iterator()
                            if (!iterator.hasNext()) {
                                throw NoSuchElementException("Collection is empty.")
                            }
                            only = iterator.next()
                            if (iterator.hasNext()) {
                                throw IllegalArgumentException("Collection has more than one element.")
                            }
                        }
                        val delimiter = only as String
                        val index = input.indexOf(delimiter, startIndex, false)
                        if (index >= 0) Pair(index, delimiter) else null
                    } else {
                        // A negative start index is clamped to 0. The closed range runs up to
                        // input.length, so the last step tests the position just past the final
                        // character.
                        var index = if (startIndex >= 0) startIndex else 0
                        val range = IntProgression.fromClosedRange(index, input.length, 1)
                        val step = range.step
                        val last = range.last
                        if (input is String) {
                            if (step > 0 && index <= last || step < 0 && last <= index) {
                                while (true) {
                                    var match: String? = null
                                    // Delimiters are tried in list order and the first one that
                                    // matches wins, not the longest. With ["a", "ab"] on "xab"
                                    // from 0, the result is index 1 with "a".
                                    for (candidate in delimiters) {
                                        val text = candidate as String
                                        // regionMatches fails rather than throws when the
                                        // delimiter would run past the end of the input.
                                        if (text.regionMatches(0, input, index, text.length, false)) {
                                            match = text
                                            break
                                        }
                                    }
                                    if (match != null) {
                                        return@search Pair(index, match)
                                    }
                                    if (index == last) {
                                        break
                                    }
                                    index += step
                                }
                            }
                            null
                        } else {
                            // The non-String branch runs the same scan as the String branch.
                            if (step > 0 && index <= last || step < 0 && last <= index) {
                                while (true) {
                                    var match: String? = null
                                    for (candidate in delimiters) {
                                        val text = candidate as String
                                        if (text.regionMatches(0, input, index, text.length, false)) {
                                            match = text
                                            break
                                        }
                                    }
                                    if (match != null) {
                                        return@search Pair(index, match)
                                    }
                                    if (index == last) {
                                        break
                                    }
                                    index += step
                                }
                            }
                            null
                        }
                    }
                }
                // The matched delimiter is reduced to its length, so callers get (position,
                // length) just as kind 13 returns.
                return if (found != null) Pair(found.first, found.second.length) else null
            }

            15 -> {
                // Checks that emissions come from the collecting coroutine while counting context elements.
                val collector = target as SafeCollector<*>
                // p1 is the running count from the previous element of the emission context, and
                // the updated count is returned for the next element.
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob = element as Job?
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        if (emissionParentJob === collectJob || emissionParentJob !is kotlinx.coroutines.internal.p_2) {
                            break
                        }
                        emissionParentJob = emissionParentJob.parent
                    }
                    // The check throws if the walk ends anywhere other than the collecting job,
                    // including when it ends at null while collectJob is non-null.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // A Job element adds to the count only when the collect context has a Job of
                    // its own.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A differing element sets the count to Int.MIN_VALUE. Later increments cannot
                    // bring it back near the count of matching elements.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            16 -> {
                (target as CommentEditDialogFragment).updateSubmitState()
                return Unit
            }

            17 -> {
                val dialog = target as CommentDialogFragment
                val comment = p2 as Comment
                // p1 is ignored. The ActionDispatcher runs only inside the block handed to
                // requireLogin, with false and 0 as its fixed extra arguments.
                LoginChecks.requireLogin(dialog) { ActionDispatcher(comment, dialog, false, 0)() }
                return Unit
            }

            18 -> {
                val dialog = target as CommentDialogFragment2
                val position = p1 as Int
                val comment = p2 as Comment
                // The position is shifted down by one before it reaches the action, so position 3
                // becomes 2.
                LoginChecks.requireLogin(dialog, CommentDialogAction(comment, dialog, position - 1) as () -> Unit)
                return Unit
            }

            // The first argument to onItemClicked is the constant 1, and its result is returned to
            // the caller.
            19 -> return (target as RankingController).onItemClicked(1, p1 as RankBook, position = p2 as Int)

            20 -> {
                val dialog = target as ExitReaderRecommendDialog
                val tag = p1 as String
                val section = p2 as String
                // requireContext throws IllegalStateException when the dialog is not attached, so
                // no list opens in that case.
                val context = dialog.requireContext()
                TagBookListActivity.openTagBookList(context, tag, section)
                return Unit
            }

            21 -> {
                val binding = (target as EndRateDialog).mBinding
                // The rating is truncated before the check. A rating of 0.5 becomes 0 and keeps
                // submit disabled, while 1.0 enables it.
                binding.rateSubmit.isEnabled = binding.bookScore.getStarView().rating.toInt() > 0
                return Unit
            }

            // Kinds 22 and 23 forward target, the string and the map to a static helper and return
            // its result.
            22 -> return d6_2.a(target as d6_2, p1 as String, p2 as Map<*, *>)

            23 -> return hb_2.a(target as hb_2, p1 as String, p2 as Map<*, *>)

            24 -> {
                val activity = target as EndActivity
                // The activity itself serves as the context, so there is no attachment check as in
                // kind 20.
                TagBookListActivity.openTagBookList(activity, p1 as String, p2 as String)
                return Unit
            }

            25 -> {
                val fragment = target as HomeFragment
                val booleanValue = p1 as Boolean
                val sensorData = p2 as ItemSensorData
                // The fragment's screenName is used in place of the fixed name in kind 9, and p1
                // is passed through unchanged as the boolean flag.
                fragment.recommendViewModel.trackSensor(booleanValue, fragment.screenName, sensorData)
                return Unit
            }

            else -> return (target as GenreTopController).topClickedListener?.invoke(p2 as Int)
        }
    }
}
