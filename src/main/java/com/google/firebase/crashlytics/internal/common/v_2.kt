/*
 * Adapts one wrapped object to many callback interfaces, each of which casts target to the type
 * picked by kind and calls into it. Each callback method gets its input from whichever API invoked
 * it and hands it, cast as needed, to target. a, b and onSuccess ignore kind entirely. In every
 * when block, kinds without their own branch fall into the else branch, so one kind value can be
 * reached through several interfaces.
 */
package com.google.firebase.crashlytics.internal.common

import analytics.AnalyticsDispatcher
import analytics.EventHelper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.r3_2
import androidx.core.view.g0_2
import androidx.core.view.WindowInsetsCompat
import app.binding.ListPageBinding2
import callbacks.ValueCallback
import app.callbacks.ChannelContentViewModel
import app.callbacks.ChannelFragment
import app.callbacks.StateObserver
import app.callbacks.ViewModelEmitter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.sessions.b0_2
import com.google.firebase.sessions.c0_2
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import app.func.ValueConsumer
import app.func.ValueMapper
import java.util.concurrent.CountDownLatch
import listeners.ListenerEvent
import lists.ListSubmitter
import resource.Resource
import result.ActivityResultHandler
import transport.PayloadTransformer

// Shared adapter: [kind] selects how the wrapped object [target] is used by each callback.
class v_2(
    target: Any?,
    kind: Int,
) : Continuation<Any?, Any?>,
    PayloadTransformer,
    com.mbridge.msdk.config.activity.backdispatcher.b_2,
    ActivityResultHandler,
    g0_2,
    OnSuccessListener<Any?>,
    androidx.swiperefreshlayout.widget.h_2,
    ValueConsumer<Any>,
    ValueMapper<Any, Any>,
    ListenerEvent {
    /**
     * Kind selecting the branch in each callback. target must have the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    /**
     * Discards the dispatcher and forwards only target and kind.
     */
    constructor(dispatcher: AnalyticsDispatcher, target: Any?, kind: Int) : this(target, kind)

    override fun a() {
        VCCpt.g(target as VCCpt)
    }

    /**
     * Kinds 11 and 12 cast o to Resource for a StateObserver, 14 and 16 pass o to a
     * ViewModelEmitter, and 20 and 22 pass it to a ValueCallback; 23 to 26 and every other kind
     * pass o to a ListSubmitter, so kind 13 here also reaches a ListSubmitter.
     */
    override fun accept(o: Any?) {
        when (kind) {
            11 -> (target as StateObserver).invoke(o as Resource<*>)
            12 -> (target as StateObserver).invoke(o as Resource<*>)
            14 -> (target as ViewModelEmitter).invoke(o)
            16 -> (target as ViewModelEmitter).invoke(o)
            20 -> (target as ValueCallback).invoke(o)
            22 -> (target as ValueCallback).invoke(o)
            23 -> (target as ListSubmitter).invoke(o)
            24 -> (target as ListSubmitter).invoke(o)
            25 -> (target as ListSubmitter).invoke(o)
            26 -> (target as ListSubmitter).invoke(o)
            else -> (target as ListSubmitter).invoke(o)
        }
    }

    /**
     * Kind 4 only checks target's type and returns the UTF-8 bytes of the string c0_2.b.p builds
     * from the event. The other kinds call target with o and cast the result: kind 27 to String,
     * all others to Resource.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            4 -> {
                target as com.google.firebase.sessions.j
                val event = o as b0_2
                val encoded = c0_2.b.p(event)
                return encoded.toByteArray(Charsets.UTF_8)
            }
            13 -> return (target as com.moloco.sdk.internal.publisher.d_2).invoke(o) as Resource<*>
            15 -> return (target as com.moloco.sdk.internal.publisher.d_2).invoke(o) as Resource<*>
            21 -> return (target as com.moloco.sdk.internal.publisher.d_2).invoke(o) as Resource<*>
            27 -> return (target as com.moloco.sdk.internal.publisher.d_2).invoke(o) as String
            else -> return (target as com.moloco.sdk.internal.publisher.d_2).invoke(o) as Resource<*>
        }
    }

    /**
     * Restarts the listing: shows the refresh indicator, marks more data as available, reloads the
     * controller and asks the view model for recommendations. binding must be non-null here, or
     * the !! throws.
     */
    override fun b() {
        val fragment = target as ChannelFragment
        val binding = fragment.binding!!
        (binding as ListPageBinding2).refreshLayout.isRefreshing = true
        fragment.loadMoreListener.setHasMoreData(true)
        fragment.controller.refreshData()
        (fragment.viewModelDelegate.value as ChannelContentViewModel).loadRecommendations()
    }

    override fun invoke(o: Any) {
        // Kind 17 stores target as the helper's playback exception. Other kinds add target's counters to the
        // helper.
        when (kind) {
            17 -> {
                val exception = target as PlaybackException
                (o as EventHelper).playbackException = exception
            }
            else -> {
                val counters = target as androidx.media3.exoplayer.DecoderCounters
                val helper = o as EventHelper
                // The totals accumulate across calls: a helper at 3 that receives 2 dropped
                // buffers ends at 5.
                helper.counterTotal += counters.droppedBufferCount
                helper.otherCounterTotal += counters.renderedOutputBufferCount
            }
        }
    }

    /**
     * Kind 8 handles insets in AndroidWebViewContainer; every other kind sends them to l_2.a.
     */
    override fun k(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (kind) {
            8 -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            else -> com.vungle.ads.internal.ui.l_2.a(target as com.vungle.ads.internal.ui.l_2, view, insets)
        }

    /**
     * Both branches call a() on the activity's storeInstallerImpl; only the VastActivity branch
     * logs the result code and data first.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            6 -> {
                val activity = target as MraidActivity
                o as ActivityResult
                activity.storeInstallerImpl.a()
            }
            else -> {
                val activity = target as VastActivity
                val result = o as ActivityResult
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + result.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + result.data)
                activity.storeInstallerImpl.a()
            }
        }
    }

    override fun onSuccess(o: Any?) {
        AndroidAppSetIdDataSource.a(target as ValueCallback, o)
    }

    /**
     * Kind 0 tries to delete the file held in the result's c and returns true only when the task
     * succeeded, false otherwise. Kind 1 releases one latch count and returns null. Kind 2 chains
     * the Task returned by i_2.call(). Any other kind runs target and returns an already completed
     * Task with a null result.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                target as r3_2
                val succeeded: Boolean
                if (task.isSuccessful) {
                    val result = task.result as b_2
                    val file = result.c
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    succeeded = true
                } else {
                    task.exception
                    succeeded = false
                }
                return succeeded
            }
            1 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            2 -> return (target as i_2).call() as Task<*>
            else -> {
                (target as Runnable).run()
                return Tasks.forResult<Any?>(null)
            }
        }
    }
}
