/*
 * Runs one of several deferred actions in run(), chosen by the kind number fixed at construction,
 * with each stored slot cast to the type that kind expects. Kind 0 opens a share dialog in the web
 * fragment, kind 1 fetches conditional properties and hands them to a receiver, kind 2 starts an
 * activity for result behind a progress indicator, and kind 3 registers a media-browse
 * subscription and loads its children. Any other kind runs a custom player command. The three
 * public constructors reorder their arguments into the private one, so the argument types must
 * match the kind, or run() throws a ClassCastException.
 */
package app.webbridge

import android.app.Activity
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import android.support.v4.os.ResultReceiver

import androidx.core.os.bundleOf
import androidx.core.view.o_2

import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzdo
import com.google.android.gms.measurement.internal.zzls
import com.google.android.gms.measurement.internal.zzo
import com.google.android.gms.measurement.internal.zzos

import io.reactivex.internal.observers.LambdaObserver

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.Pair

import app.data.dao.ProviderCallback

import binding.AudioServiceHolder

import browse.ChildrenLoadResult
import browse.ClientConnection

import group.mix.ad.manager.MixAdCallbackAdapter

import messaging.MessengerRef

import net.lorrefen.freenovel.app.audio.service.ReaderAudioService
import net.lorrefen.freenovel.app.web.ExternalWebFragment

import progress.ProgressTracker

import reactive.EventStream

import schedulers.SchedulerProvider

import share.ShareDialogFragment

/**
 * Each slot's meaning depends on kind; for example, under kind 0, payload, data and extra hold the
 * description, image URL and link strings.
 */
class MultiActionTask private constructor(
    val kind: Int,
    val title: String?,
    val payload: Any?,
    val data: Any?,
    val extra: Any?,
    val target: Any?,
) : Runnable {
    /**
     * Fixes kind to 2 and stores the tracker in data, the activity in extra and the params map in
     * target.
     */
    constructor(
        tracker: ProgressTracker,
        activity: Activity,
        title: String?,
        payload: String?,
        params: Map<*, *>?,
    ) : this(2, title, payload, tracker, activity, params)

    /**
     * Keeps target, title, payload, data and extra in their own slots and takes kind as the last
     * argument.
     */
    constructor(
        target: Any?,
        title: String?,
        payload: String?,
        data: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, title, payload, data, extra, target)

    /**
     * Used for the audio-service kinds: the messenger reference goes into payload, and run()
     * unwraps it to find the caller's binder.
     */
    constructor(
        target: AudioServiceHolder,
        messenger: MessengerRef,
        title: String?,
        data: Any?,
        extra: Parcelable?,
        kind: Int,
    ) : this(kind, title, messenger, data, extra, target)

    override fun run() {
        when (kind) {
            0 -> {
                // The bridge callback must already be set, or this throws; its fragment must be an
                // ExternalWebFragment.
                val callback = (target as WebAppBridge).callback!!
                val dialog = ShareDialogFragment()
                dialog.arguments = bundleOf(
                    Pair("title", title),
                    Pair("des", payload as String?),
                    Pair("img_url", data as String?),
                    Pair("link", extra as String?),
                )
                // Uses the fragment's child fragment manager, so the dialog is tied to that
                // fragment's lifecycle.
                dialog.show((callback.fragment as ExternalWebFragment).childFragmentManager, "ShareDialogFragment")
            }

            1 -> {
                val callback = data as zzo
                val name = payload as String?
                val receiver = extra as zzdo
                val measurement = target as zzls
                // Starts empty, so the receiver still gets an empty list when no call is made or
                // the call throws.
                var list = ArrayList<Bundle>()
                try {
                    val service = measurement.c
                    // When c is null, no call is made and the failure is logged with the title and
                    // name.
                    if (service != null) {
                        Preconditions.checkNotNull(callback)
                        list = zzos.zzb(service.zza(title, name, callback))
                        measurement.f()
                        // This return does not skip the finally block, so the converted list is
                        // still delivered below.
                        return
                    }
                    measurement.zzj().zzg().zza("Failed to get conditional properties; not connected to service", title, name)
                } catch (e: RemoteException) {
                    measurement.zzj().zzg().zza("Failed to get conditional properties; remote exception", title, name, e)
                    return
                } finally {
                    // Runs on every path, including both returns and the exception, so the
                    // receiver is answered once per run.
                    measurement.zzq().zza(receiver, list)
                }
            }

            // Shows the tracker's indicator, then launches the intent built from title, payload
            // and the params map with request code 0.
            2 -> {
                (data as ProgressTracker).indicator.show()
                (extra as Activity).startActivityForResult(
                    com.facebook.appevents.cloudbridge.c_2.playStoreIntent(title, payload as String?, target as Map<*, *>?),
                    0,
                )
            }

            3 -> {
                // Finds the caller's connection through its messenger binder; an unknown caller
                // makes this kind do nothing.
                val binder = ((payload as MessengerRef).messenger as Messenger).binder
                val holder = target as AudioServiceHolder
                val connection = (holder.service as ReaderAudioService).connections[binder] as ClientConnection?
                if (connection != null) {
                    val subscriptions = connection.subscriptions
                    val service = holder.service as ReaderAudioService
                    val parentId = title
                    val callerBinder = data as IBinder?
                    val options = extra as Bundle?
                    @Suppress("UNCHECKED_CAST")
                    var list = subscriptions[parentId] as MutableList<androidx.core.util.Pair<IBinder?, Bundle?>>?
                    if (list == null) {
                        // Subscriptions are kept per parent id as a list of caller-binder and
                        // options pairs; a missing list is created here.
                        list = ArrayList()
                    }
                    // Nothing to do if this caller already subscribed with the same paging options.
                    for (pair in list) {
                        // Binders are compared by identity, so only entries from the same caller
                        // are checked.
                        if (callerBinder === pair.first) {
                            val existing = pair.second
                            // Two bundles count as the same when they are one object, when one is
                            // null and the other sets neither PAGE nor PAGE_SIZE, or when both
                            // keys match, with -1 standing for an absent key. For example, null
                            // against PAGE 0 and PAGE_SIZE 20 differs, so a new paged subscription
                            // is added.
                            val sameOptions = when {
                                options === existing -> true
                                options == null ->
                                    existing!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                                        existing.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                existing == null ->
                                    options.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                                        options.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
                                else ->
                                    options.getInt("android.media.browse.extra.PAGE", -1) ==
                                        existing.getInt("android.media.browse.extra.PAGE", -1) &&
                                        options.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                                        existing.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                            }
                            if (sameOptions) {
                                return
                            }
                        }
                    }
                    // Writes the list back so that a newly created list is stored under parentId.
                    list.add(androidx.core.util.Pair(callerBinder, options))
                    subscriptions[parentId] = list

                    val loadResult = ChildrenLoadResult(service, parentId, connection, parentId, options)
                    // A paged request sets flags to 1 on the result before the same onLoadChildren
                    // call.
                    if (options == null) {
                        service.onLoadChildren(parentId, loadResult)
                    } else {
                        loadResult.flags = 1
                        service.onLoadChildren(parentId, loadResult)
                    }

                    // onLoadChildren must finish or detach the result before returning; otherwise
                    // this throws with the package and id, and the subscription added above stays
                    // recorded.
                    if (!loadResult.isDone()) {
                        val builder = StringBuilder("onLoadChildren must call detach() or sendResult() before returning for package=")
                        val message = o_2.appendJoined(connection.packageName, " id=", builder, parentId)
                        throw IllegalStateException(message)
                    }
                }
            }

            else -> {
                val binder = ((payload as MessengerRef).messenger as Messenger).binder
                val holder = target as AudioServiceHolder
                // No command is carried out when the messenger's binder has no registered
                // connection.
                if ((holder.service as ReaderAudioService).connections[binder] == null) {
                    Objects.toString(data as Bundle?)
                } else {
                    val service = holder.service as ReaderAudioService
                    val action = title
                    val extras = data as Bundle?
                    val result = extra as ResultReceiver
                    var bookId = -1
                    // Replies to the caller with code -1 and no data before the action is handled,
                    // so the reply does not tell whether the action succeeded.
                    result.send(-1, null)
                    if ("action_playback_speed" == action) {
                        if (extras != null) {
                            // A missing speed key falls back to 1.0, which is normal speed.
                            val speed = extras.getFloat("playback_speed", 1.0f)
                            service.player().setPlaybackParameters(PlaybackParameters(speed))
                        }
                    } else if ("action_playback_voice" == action) {
                        // Voice changes and chapter changes both go through prepareFromBundle with
                        // the raw extras, which may be null.
                        service.prepareFromBundle(extras)
                    } else if ("ACTION_PLAYER_TIMER" == action) {
                        if (extras != null) {
                            // A missing timer key reads as -1, which cancels any running timer
                            // below.
                            val timer = extras.getLong("EXTRA_TIMER_VALUE", -1L)
                            if (timer == -2020L) {
                                // Special value: drop the last queued item if it lies after the current one.
                                service.stopAtChapterEnd = true
                                // Example: with 5 queued items and currentIndex 2, 4 > 2, so only
                                // index 4 is removed; with currentIndex 4, nothing is removed.
                                if (service.queue.size() - 1 > service.currentIndex) {
                                    val queue = service.queue
                                    val size = queue.size()
                                    val lastIndex = size - 1
                                    synchronized(queue) {
                                        synchronized(queue) {
                                            queue.items[lastIndex].track
                                        }
                                        // removeRange(lastIndex, size) removes exactly one item,
                                        // the last one.
                                        queue.removeRange(lastIndex, size)
                                    }
                                }
                            } else {
                                // Any other timer value first undoes a pending stop at chapter end
                                // by rebuilding the queue from the current index.
                                if (service.stopAtChapterEnd) {
                                    service.stopAtChapterEnd = false
                                    service.rebuildQueue(service.currentIndex)
                                }
                                if (timer == -1L) {
                                    // -1 cancels the running timer.
                                    val provider = service.bookAudioDataProvider
                                    val observer = provider.timerObserver
                                    if (observer != null) {
                                        // A timer is cancelled by removing its stored observer
                                        // from the provider's disposables.
                                        provider.disposables.remove(observer)
                                    }
                                } else {
                                    val provider = service.bookAudioDataProvider
                                    val disposables = provider.disposables
                                    val observer = provider.timerObserver
                                    if (observer != null) {
                                        // The previous timer is removed first, so only the newest
                                        // timer stays registered.
                                        disposables.remove(observer)
                                    }
                                    // Waits timer milliseconds on the worker scheduler and
                                    // delivers on the main scheduler; for example, 600000 fires
                                    // after ten minutes.
                                    val delayed = EventStream
                                        .timer(timer, TimeUnit.MILLISECONDS, SchedulerProvider.worker)
                                        .observeOn(SchedulerProvider.main)
                                    val callback = ProviderCallback(provider, 2)
                                    val consumer = MixAdCallbackAdapter(callback, 18)
                                    val disposable = io.reactivex.internal.operators.observable.j(delayed, consumer, 0).b()
                                    // Stored so that the next timer command can remove this
                                    // observer.
                                    provider.timerObserver = disposable as LambdaObserver
                                    disposables.add(disposable)
                                }
                            }
                        }
                    } else if ("ACTION_CHANGE_BOOK" == action) {
                        if (extras != null) {
                            // bookId stays -1 when extras are null or lack extra_book_id, and that
                            // -1 is still assigned and loaded.
                            bookId = extras.getInt("extra_book_id", -1)
                        }
                        service.bookId = bookId
                        val provider = service.bookAudioDataProvider
                        // The voice comes from the player_voice preference and defaults to 1.
                        val preferences = com.facebook.appevents.k.mPreferences2
                        provider.loadBook(
                            bookId,
                            preferences.getInt("player_voice", 1),
                            androidx.activity.compose.c_2(service, extras, action),
                        )
                    } else if ("ACTION_CHANGE_CHAPTER" == action) {
                        service.prepareFromBundle(extras)
                    }
                }
            }
        }
    }

}
