/*
 * Adapts a one-argument callback to the type its caller needs, and kind decides how: kind 0 turns
 * a MessageModel into a MessageInfo, kind 1 records the returned snapshot's id, and the other
 * kinds pass on the argument, null or an empty list.
 */
package app.dispatch

import androidx.compose.runtime.snapshots.l_2
import app.model.MessageInfo
import com.elritix.common.network.model.MessageModel

class CallbackWrapper(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { (p1 as MessageModel).let { callback(MessageInfo(it.code, it.desc)) } }
            1 -> {
                val snapshot = callback(p1 as androidx.compose.runtime.snapshots.j) as androidx.compose.runtime.snapshots.g_2
                // l_2.openIds is reassigned under l_2.lock so concurrent snapshot creation cannot
                // lose an update.
                synchronized(l_2.lock) { l_2.openIds = l_2.openIds.plus(snapshot.id()) }
                return snapshot
            }
            2 -> { callback(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k) }
            3 -> { callback(null) }
            else -> { callback(emptyList<Any>()) }
        }
        // Every kind except 1 drops the callback's result and returns Unit.
        return Unit
    }
}
