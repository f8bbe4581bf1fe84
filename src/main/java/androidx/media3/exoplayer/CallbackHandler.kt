/*
 * Adapts several callback interfaces onto one object that holds an int `i`, a branch tag `type`
 * and a target `t`; each callback casts `t` to the type it expects. `b` loads a cached new-genre
 * list from the repository's cache and emits it. It finishes there if the list is under a day old;
 * otherwise it builds a request pipeline from the remote API. `invoke` forwards `i` to a player
 * listener event chosen by `type`. `onActivityResult` passes the result on with `i` as request
 * code, then drops the object held in the shared reference.
 */
package androidx.media3.exoplayer

import android.content.Intent
import android.view.View
import androidx.compose.runtime.r1_2
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import io.reactivex.FlowableEmitter
import lj.BookApi
import com.facebook.internal.CallbackManagerImpl
import com.google.android.material.sidesheet.SideSheetBehavior
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import json.MoshiProvider
import kotlin.Pair
import kotlin.jvm.internal.Ref
import app.repository.BookRepository
import repository.ConsumerAdapter
import repository.Requests
import rx.HandlerFunction
import java.util.concurrent.TimeUnit

/**
 * `i` travels into every callback unchanged. `type` only matters in `invoke`. If `t` does not
 * match the callback that is used, a ClassCastException is thrown.
 */
class CallbackHandler(
    val i: Int,
    val type: Int,
    val t: Any?,
) : d3.g_2, g.a_2<Any?>, wb.g_2<Any?>, lm.g_2<NewGenreListModel>, w1.o_2<Any?> {

    /**
     * This form fixes `type` at 2, which is the layout `onActivityResult` needs, since it casts
     * `t` to `Ref.ObjectRef`.
     */
    constructor(ref: Ref.ObjectRef<Any?>, i: Int) : this(i, 2, ref)

    override fun b(emitter: FlowableEmitter<NewGenreListModel>) {
        val target = t as BookRepository
        val cacheManager = target.store.cache
        val prefix = cacheManager.keyPrefix()
        // With prefix "p" and i = 5, the list key is "p:newGenre:5" and the time key is
        // "p:p:newGenre:5:time"; the prefix appears twice because `newGenreStr` already holds it.
        val newGenreStr = "$prefix:newGenre:$i"
        val cache = cacheManager.getString(newGenreStr, "")
        // A blank cached string counts as no list, so the fetch further down always runs.
        val newGenreListModel: NewGenreListModel? = if (cache.isBlank()) {
            null
        } else {
            NewGenreListModelJsonAdapter((cacheManager.provider as MoshiProvider).moshi())
                .fromJson(cache)
        }
        val (cacheTime, cachedModel) = Pair(cacheManager.getLong(0L, "$prefix:$newGenreStr:time"), newGenreListModel)
        // Serve the cached list first; fetch again when it is missing or older than a day.
        if (cachedModel != null) {
            emitter.onNext(cachedModel)
        }
        // The time defaults to 0, so a list with no stored time is always stale. For a list saved
        // at T, a check at T+23h completes here. At T+25h the cached list has already been emitted
        // and the fetch still runs, so a subscriber can receive two items.
        if (TimeUnit.DAYS.toMillis(1) + cacheTime >= System.currentTimeMillis() && cachedModel != null) {
            emitter.onComplete()
            return
        }
        val api = target.store.remote.api as BookApi
        val request = api.newGenreList(i)
        val handler = Requests.handlerFor(request)
        // The request is wrapped in three stages in turn. The first consumer gets the repository,
        // the genre id and the emitter; the second gets the cached model (possibly null) and the
        // emitter.
        val mapped = io.reactivex.internal.operators.single.f_2(request, HandlerFunction(handler, 2), 1)
        val saved = io.reactivex.internal.operators.single.e_2(
            mapped,
            ConsumerAdapter(r1_2(target, i, emitter, 2), 15),
            1
        )
        val single = io.reactivex.internal.operators.single.e_2(
            saved,
            ConsumerAdapter(androidx.activity.compose.c_2(21, cachedModel, emitter), 16),
            0
        )

        single.f()
    }

    override fun f(view: View): Boolean {
        val sideSheetBehavior = t as SideSheetBehavior<*>
        sideSheetBehavior.A(i)
        return true
    }

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val info = t as y0
                (o as Player.Listener).onTimelineChanged(info.a, i)
            }
            1 -> {
                val target = t as MediaItem
                (o as Player.Listener).onMediaItemTransition(target, i)
            }
            else -> {
                val target = t as com.google.android.exoplayer2.q0_2
                (o as com.google.android.exoplayer2.i1_2).s(target, i)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(o: Any?) {
        val ref = t as Ref.ObjectRef<Any?>
        val result = o as android.util.Pair<Int, Intent?>
        CallbackManagerImpl().onActivityResult(i, result.first, result.second)
        // A null element means there is nothing to release. The reference is cleared after `b()`,
        // inside a lock on the stored object, so a later result returns early.
        val lifecycle = ref.element as g.b_2<*>? ?: return
        synchronized(lifecycle) {
            lifecycle.b()
            ref.element = null
        }
    }
}
