/*
 * Packs several unrelated helpers into one class. Each constructor stores a numeric role and puts
 * role-specific objects into the untyped multiItems and more fields, sometimes with the hasMore
 * flag. Every method casts those fields back to the types its role stored, so calling a method on
 * a holder built for another role fails at the cast. Role 1 answers pointer queries, roles 2 and 3
 * register and unregister a broadcast receiver, role 6 records dispatched event batches in an
 * upload session, role 7 adds a submitted comment to a dialog, and role 8 tracks requests in two
 * sets. The companion keeps one lazily created role 0 holder.
 */
package holder

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import com.bumptech.glide.request.Request
import events.ItemViewClickListener
import events.TrackedEvent
import java.util.Collections
import java.util.WeakHashMap
import app.model.Comment
import net.lorrefen.freenovel.app.comment.CommentDetailController
import net.lorrefen.freenovel.app.comment.dialog.CommentDetailDialog
import net.lorrefen.freenovel.app.comment.dialog.CommentSubmitListener
import pointer.PointerChangeList
import reply.CommentDetailReplyTitle
import tracking.UploadSession
import util.HashUtils

/**
 * Each constructor sets [role], which decides what the shared fields hold
 * and which of the members below apply.
 */
class MultiRoleHolder : ItemViewClickListener, CommentSubmitListener {
    /**
     * Fixed at construction; only toString reads it, and it prints extra details when the role is
     * 8.
     */
    @JvmField
    val role: Int
    /**
     * hasMore also changes meaning by role: it picks the nickname in role 7, forces the dispatcher
     * in role 6, tracks receiver registration in roles 2 and 3, and is printed as isPaused in role
     * 8.
     */
    @JvmField
    val multiItems: Any?
    @JvmField
    val more: Any?
    @JvmField
    var hasMore: Boolean = false

    /**
     * Role 5 stores the context in multiItems and the tracker in more.
     */
    constructor(
        context: Context?,
        hasMore: Boolean,
        viewVisibilityTracker: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2
    ) {
        role = 5
        multiItems = context
        this.hasMore = hasMore
        more = viewVisibilityTracker
    }

    fun pointerFlag(pointerId: Long): Boolean {
        // Role 1 only. Scans the changes in order and stops at the first one for which
        // q_2.a(change.a, pointerId) returns true; the result is that change's h, or false when
        // none matches.
        val changes = (more as PointerChangeList).changes
        var match: androidx.compose.ui.input.pointer.t_2? = null
        for (i in 0 until changes.size) {
            if (androidx.compose.ui.input.pointer.q_2.a(changes[i].a, pointerId)) {
                match = changes[i]
                break
            }
        }
        return match != null && match.h
    }

    override fun onItemsDispatched(path: ArrayList<TrackedEvent>, isComplete: Boolean) {
        // Role 6 only: more holds the session and multiItems an optional listener.
        val session = more as UploadSession
        session.lastSuccess = isComplete
        val size = path.size
        // True through the constructor flag or once attempts exceed the limit: 4 attempts against
        // a maximum of 3 gives true, and 3 against 3 gives false.
        val force = hasMore || session.attempts > session.maxAttempts
        if (isComplete) {
            // Checks for earlier failures before the counter is reset, so the dispatcher still
            // learns of them.
            val hadFailures = session.failureCount.get() > 0
            session.failureCount.set(0)
            if (!path.isEmpty()) {
                // Adds every event id while holding the set's own monitor, so code that
                // synchronizes on the same set never sees part of a batch.
                synchronized(session.succeededIds) {
                    for (i in 0 until path.size) {
                        session.succeededIds.add(path[i].eventId())
                    }
                }
                val dispatcher = session.dispatcher
                // 1003: pending successful events
                if (!dispatcher.handler.hasMessages(1003, session)) {
                    dispatcher.handler.sendMessageDelayed(
                        dispatcher.handler.obtainMessage(1003, session),
                        dispatcher.config.uploadDelay()
                    )
                }
            }
            // Runs even for an empty path, so every completed dispatch reaches the dispatcher.
            session.dispatcher.onBatchFinished(session, force, true, hadFailures)
        } else {
            // Each failed dispatch raises the counter that the next success reads and resets.
            session.failureCount.getAndAdd(1)
            if (!path.isEmpty()) {
                synchronized(session.failedIds) {
                    for (i in 0 until path.size) {
                        session.failedIds.add(path[i].eventId())
                    }
                }
                val dispatcher = session.dispatcher
                // 1004: pending failed events
                if (!dispatcher.handler.hasMessages(1004, session)) {
                    dispatcher.handler.sendMessageDelayed(
                        dispatcher.handler.obtainMessage(1004, session),
                        dispatcher.config.uploadDelay()
                    )
                }
            }
            // A failure always reports hadFailures as false, whatever the counter holds.
            session.dispatcher.onBatchFinished(session, force, false, false)
        }
        (multiItems as ItemViewClickListener?)?.onItemsDispatched(path, isComplete)
        // The listener, if there is one, is called after the session bookkeeping. Only completed
        // batches then report their size, which was read before the listener ran.
        if (isComplete) {
            session.reporter?.report(2, size)
        }
    }

    override fun onSubmit(i: Int, b: Int, commentContent: String, commentId: String?) {
        // Role 7 only.
        val dialog = multiItems as CommentDetailDialog
        val lazy = dialog.replyIdLazy
        // A detached dialog, or one without a list, gets nothing added.
        if (dialog.isDetached) {
            return
        }
        if (dialog.list == null) {
            return
        }
        val imei = HashUtils.imei
        val latLon = HashUtils.latLon
        val transmissionRate = HashUtils.transmissionRate
        // Reading the lazy value may compute it on first access.
        val isVPN = lazy.value
        // With hasMore set, the new comment gets an empty nickname; otherwise the nickname comes
        // from the comment in more, which must then be non-null.
        val comment: Comment = if (hasMore) {
            Comment(commentId, commentContent, imei, latLon, transmissionRate, isVPN, "")
        } else {
            Comment(commentId, commentContent, imei, latLon, transmissionRate, isVPN, (more as Comment).UserNick)
        }
        // Added at index 0 so it comes first in the list.
        dialog.comments.add(0, comment)
        val replyTitle: CommentDetailReplyTitle = dialog.replyTitle
        // The page index grows by one per submission while the page size stays the same, so index
        // 2 becomes 3; the controller then gets both updated values together.
        dialog.replyTitle = CommentDetailReplyTitle(replyTitle.pageIndex + 1, replyTitle.pageSize)
        val controller: CommentDetailController = dialog.controller
        controller.setCommentsAndReplyTitle(dialog.comments, dialog.replyTitle)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAndClear(request: Request?): Boolean {
        // Role 8 only.
        var removed = true
        if (request == null) {
            // A null request counts as removed.
            return true
        }
        val fromAll = (multiItems as MutableSet<Any?>).remove(request)
        // more's removal comes first in the condition, so it runs on every call and the request
        // leaves both sets; the result is false only when neither set held it.
        if (!(more as HashSet<Any?>).remove(request) && !fromAll) {
            removed = false
        }
        if (removed) {
            // A request found in neither set is not cleared.
            request.clear()
        }
        return removed
    }

    fun unregister() {
        // Roles 2 and 3 only: hasMore records whether the receiver is registered, so it is
        // unregistered at most once per registration.
        val receiver = more as androidx.media3.exoplayer.a_2
        val context = multiItems as Context
        if (hasMore) {
            context.unregisterReceiver(receiver)
            hasMore = false
        }
    }

    fun setEnabled(enabled: Boolean) {
        val receiver = more as androidx.media3.exoplayer.a_2
        val context = multiItems as Context
        // Registers only from the unregistered state and unregisters only from the registered one,
        // so repeated calls with the same value do nothing.
        if (enabled && !hasMore) {
            context.registerReceiver(receiver, IntentFilter("android.media.AUDIO_BECOMING_NOISY"))
            hasMore = true
            return
        }
        if (!enabled && hasMore) {
            context.unregisterReceiver(receiver)
            hasMore = false
        }
    }

    override fun toString(): String {
        return when (role) {
            // numRequests counts the weak set, so it can drop as requests are garbage collected.
            8 -> super.toString() + "{numRequests=" + (multiItems as Set<*>).size + ", isPaused=" + hasMore + "}"
            else -> super.toString()
        }
    }

    constructor() {
        role = 8
        // Weak keys let a request drop out of this set once nothing else references it, while the
        // HashSet in more holds its requests strongly.
        multiItems = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
        more = HashSet<Request>()
    }

    constructor(items: androidx.collection.u_2?, changes: PointerChangeList?) {
        role = 1
        multiItems = items
        more = changes
    }

    constructor(context: Context, handler: Handler?, listener: androidx.media3.exoplayer.a0_2?) {
        role = 2
        // Keeps the application context rather than the context passed in.
        multiItems = context.applicationContext
        more = androidx.media3.exoplayer.a_2(this, handler, listener, 0)
    }

    /**
     * Same as role 2, but takes the other listener type and passes 1 instead of 0.
     */
    constructor(context: Context, handler: Handler?, listener: com.google.android.exoplayer2.r_2?) {
        role = 3
        multiItems = context.applicationContext
        more = androidx.media3.exoplayer.a_2(this, handler, listener, 1)
    }

    constructor(context: Context) {
        role = 0
        more = HashSet<Any?>()
        // Role 0 wires a new container with the loader, a listener over this holder and a d_2
        // before storing it in multiItems; more starts as an empty set.
        val source = androidx.media3.exoplayer.h1_2(context, 0.toByte())
        val loader = com.bumptech.glide.load.engine.n_2(source)
        val listener = HolderListener(this)
        val container = androidx.compose.runtime.v0_2()
        container.d = androidx.work.impl.constraints.d_2(container, 3)
        container.c = loader
        container.b = listener
        multiItems = container
    }

    /**
     * Role 6 holds the upload session that onItemsDispatched updates and the listener it forwards
     * to.
     */
    constructor(session: UploadSession?, hasMore: Boolean, listener: ItemViewClickListener?) {
        role = 6
        more = session
        this.hasMore = hasMore
        multiItems = listener
    }

    /**
     * Role 4 stores the intent and extras as given.
     */
    constructor(intent: Intent?, extras: Bundle?, hasMore: Boolean) {
        role = 4
        multiItems = intent
        more = extras
        this.hasMore = hasMore
    }

    /**
     * Role 7 holds the dialog that onSubmit fills and the comment whose nickname it copies when
     * hasMore is false.
     */
    constructor(dialog: CommentDetailDialog?, hasMore: Boolean, comment: Comment?) {
        role = 7
        multiItems = dialog
        this.hasMore = hasMore
        more = comment
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MultiRoleHolder? = null

        @JvmStatic
        fun getInstance(context: Context): MultiRoleHolder {
            // Double-checked locking: the first check skips the lock once the holder exists, the
            // second check under the lock stops two threads that both saw null from building two
            // holders, and @Volatile makes the finished instance visible across threads.
            if (instance == null) {
                synchronized(MultiRoleHolder::class.java) {
                    if (instance == null) {
                        // Built from the application context of whichever caller gets here first;
                        // contexts passed by later callers are ignored.
                        instance = MultiRoleHolder(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
