package app.support

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.r3_2
import callbacks.CallbackAction
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.E2
import com.inmobi.media.L4
import com.inmobi.media.Lo
import com.inmobi.media.V8
import com.inmobi.media.Y5
import com.inmobi.media.a2_2
import com.inmobi.media.so_2
import com.inmobi.media.xi
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.vungle.ads.internal.v2_2
import common.IntentTask
import common.ModelProvider
import countdown.CountdownTask
import crashguard.CrashGuard
import eventutils.EventUtility
import metadata.KeyValueStore
import metadata.MetadataWriter
import net.lorrefen.freenovel.app.reader.end.EndActivity
import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndBookInfoItem
import pairs.TaskPair
import prefs.PreferenceQueue
import privacy.SensitiveData
import refcount.RefCountedResource
import sheet.SettleTracker
import status.StatusUpdater
import suggestions.ClickListenerAttacher
import suggestions.ViewHierarchy
import suggestions.ViewObserver
import elritix.io.component.widget.CustomExpandableTextView
import work.TaskSource
import workimpl.TaskSourceImpl
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one task, chosen by type. target must have the type that branch casts to. Any type above 28
 * takes the last branch.
 */
class RefreshRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    /**
     * Clears the pending reference first. The store is then snapshotted only when it is marked,
     * and the mark is cleared under the same lock. A later change marks it again and is written by
     * a later run. The write happens after the lock is released.
     */
    private fun persistPendingKeys() {
        val holder = target as androidx.compose.runtime.v0_2
        val pending = holder.c as AtomicReference<Any?>
        var map: Map<String, String>? = null
        pending.set(null)
        synchronized(holder) {
            if ((holder.b as AtomicMarkableReference<*>).isMarked) {
                val store = (holder.b as AtomicMarkableReference<*>).reference as KeyValueStore
                synchronized(store) {
                    // The copy is taken under the store's own lock, so the map given to the writer
                    // does not change while it is written.
                    map = Collections.unmodifiableMap(HashMap(store.entries))
                }
                val marked = holder.b as AtomicMarkableReference<KeyValueStore>
                marked.set(marked.reference, false)
            }
        }
        if (map != null) {
            val writerHolder = holder.d as r3_2
            (writerHolder.a as MetadataWriter).writeKeys(writerHolder.c as String, map, holder.a)
        }
    }

    override fun run() {
        when (type) {
            0 -> E2.a(target as E2)
            1 -> L4.a(target as L4)
            2 -> Lo.a(target as Lo)
            3 -> V8.a(target as Y5)
            4 -> a2_2.a(target as a2_2)
            5 -> so_2.c(target as so_2)
            6 -> xi.a(target as xi)
            7 -> {
                // Fully reloads the end page (its view model loads from the start), then removes
                // the model-build listener, so later builds no longer reach it.
                val b = target as EndActivity
                b.mViewModel.loadData()
                val controller = b.controller
                controller.removeModelBuildListener(b.modelBuildListener)
            }
            8 -> (target as ReaderEndBookInfoItem).replayRunnable.run()
            9 -> v2_2.a(target as v2_2)
            10 -> (target as TaskPair).first().start()
            11 -> (target as TaskPair).second().start()
            12 -> (target as DefaultTimeBar).d(false)
            13 -> (target as StyledPlayerControlView).o()
            14 -> {
                // Each run releases one reference, and the release listener fires when the count
                // reaches zero. Going below zero throws with the new count: a run at refCount 0
                // stores -1 and throws "-1".
                val resource = target as RefCountedResource
                val count = resource.refCount - 1
                resource.refCount = count
                if (count <= 0) {
                    if (count < 0) {
                        throw IllegalStateException(resource.refCount.toString())
                    }
                    resource.releaseListener.onReleased()
                }
            }
            15 -> {
                val task = target as CountdownTask
                // A cancelled task ignores the tick. Otherwise each tick decrements remaining. At
                // exactly 0 the task completes. Below 0 an IllegalStateException is stored as the
                // failure instead of completing again. The inner lock on the same object
                // re-enters.
                synchronized(task.lock) {
                    if (!task.cancelled) {
                        val remaining = --task.remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                synchronized(task.lock) {
                                    task.failure = error
                                }
                            } else {
                                task.complete()
                            }
                        }
                    }
                }
            }
            16 -> {
                val queue = target as PreferenceQueue
                // Writes the whole queue while holding its lock, so items cannot change during the
                // write. Every item is followed by the separator: "a" and "b" with "," are stored
                // as "a,b,". commit() writes synchronously on this thread.
                synchronized(queue.items as ArrayDeque<*>) {
                    val editor = (queue.prefs as SharedPreferences).edit()
                    val key = queue.key as String
                    val builder = StringBuilder()
                    for (item in queue.items as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(queue.separator as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            17 -> {
                val task = target as IntentTask
                task.intent.action
                task.completionSource.trySetResult(null)
            }
            18 -> LevelPlayNativeAd.c(target as LevelPlayNativeAd)
            19 -> com.vungle.ads.internal.load.i_2.i(target as com.vungle.ads.internal.load.i_2)
            20 -> (target as StatusUpdater).update(false)
            21 -> {
                // isPosted is cleared first so the tracker can be posted again. While the drag
                // helper is still settling, settling continues toward the target state. Otherwise
                // the target state is applied directly, but only when h is 2.
                val tracker = target as SettleTracker
                tracker.isPosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.B(tracker.targetState)
                }
            }
            22 -> {
                val holder = target as r3_2
                var changed = true
                var value: String? = null
                // The mark is read and cleared under the reference's lock, so each change is
                // written once. An unmarked reference means no write. A marked null value is still
                // written.
                synchronized(holder.g as AtomicMarkableReference<*>) {
                    if ((holder.g as AtomicMarkableReference<*>).isMarked) {
                        value = (holder.g as AtomicMarkableReference<*>).reference as String?
                        (holder.g as AtomicMarkableReference<String?>).set(value, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    (holder.a as MetadataWriter).writeValue(holder.c as String, value)
                }
            }
            23 -> persistPendingKeys()
            24 -> {
                // The view is detached only when its parent is a ViewGroup. A view with no parent
                // is left as it is.
                val view = (target as androidx.core.view.insets.a_2).a
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            25 -> {
                val provider = target as ModelProvider
                val source = provider.delegate as TaskSource
                val callback = CallbackAction(provider, 26)
                (source as TaskSourceImpl).enqueue(callback)
            }
            26 -> {
                // Listeners are called with null only when a surface exists, and before the
                // texture and surface are released. Both fields are then cleared, so a second run
                // releases nothing.
                val view = target as SphericalGLSurfaceView
                val surface = view.h
                if (surface != null) {
                    for (listener in view.a as CopyOnWriteArrayList<com.google.android.exoplayer2.r_2>) {
                        listener.a.P0(null)
                    }
                }
                val texture = view.g
                if (texture != null) {
                    texture.release()
                }
                if (surface != null) {
                    surface.release()
                }
                view.g = null
                view.h = null
            }
            27 -> com.vungle.ads.internal.omsdk.c_2.a(target as com.vungle.ads.internal.omsdk.c_2)
            28 -> {
                val textView = target as CustomExpandableTextView
                // Needs tvFirst laid out, because its layout and line count are read. If the text
                // fits within collapsedLines, tvFirst alone shows every line. Otherwise one line
                // moves to tvSecond. With collapsedLines 3 in the collapsed state, tvFirst shows
                // two lines and tvSecond shows line index 2.
                val tvFirst = textView.tvFirst
                textView.measuredLineCount = tvFirst.lineCount
                if (textView.measuredLineCount <= textView.collapsedLines) {
                    val tvSecond = textView.tvSecond
                    tvSecond.visibility = View.GONE
                    textView.expand.visibility = View.GONE
                    textView.collapse.visibility = View.GONE
                    tvFirst.setLines(tvFirst.lineCount)
                } else {
                    val tvSecond = textView.tvSecond
                    tvSecond.visibility = View.VISIBLE
                    val layout = tvFirst.layout
                    if (textView.expanded) {
                        textView.expandedTail = textView.fullText.substring(
                            layout.getLineStart(textView.measuredLineCount - 1),
                            layout.getLineEnd(textView.measuredLineCount - 1)
                        )
                        tvFirst.setLines(textView.measuredLineCount - 1)
                        tvSecond.text = textView.expandedTail
                        val expand = textView.expand
                        val measuredWidth = expand.measuredWidth
                        expand.visibility = View.GONE
                        tvSecond.post(androidx.media3.exoplayer.b_2(measuredWidth, 11, textView))
                    } else {
                        tvFirst.setLines(textView.collapsedLines - 1)
                        val lineStart = layout.getLineStart(textView.collapsedLines - 1)
                        val lineEnd = layout.getLineEnd(textView.collapsedLines - 1)
                        textView.collapsedTail = textView.fullText.substring(lineStart, lineEnd)
                        tvSecond.maxLines = 1
                        tvSecond.text = textView.collapsedTail
                        textView.expand.visibility = View.VISIBLE
                        textView.collapse.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Does nothing while CrashGuard has flagged ViewObserver. Exceptions are dropped,
                // and other throwables go to CrashGuard.
                val observer = target as ViewObserver
                if (!CrashGuard.isCrashing(ViewObserver::class.java)) {
                    try {
                        val activityRef = observer.activityRef
                        // The root view and the activity must both be non-null. A collected
                        // activity skips the whole pass.
                        val rootView = EventUtility.rootView(activityRef.get() as Activity?)
                        val activity = activityRef.get() as Activity?
                        if (rootView != null && activity != null) {
                            for (child in ViewHierarchy.clickableViews(rootView) as ArrayList<View>) {
                                // Sensitive views never get a click listener, whatever their text.
                                if (SensitiveData.isSensitive(child)) {
                                    continue
                                }
                                val text = ViewHierarchy.textOf(child)
                                // only views with a short, non-empty text get a listener
                                if (text.length > 0 && text.length <= 300) {
                                    val localClassName = activity.localClassName
                                    ClickListenerAttacher.attach(child, rootView, localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewObserver::class.java, e)
                    }
                }
            }
        }
    }
}
