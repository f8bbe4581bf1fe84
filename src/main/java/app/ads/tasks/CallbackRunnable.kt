/*
 * Packs a selector and three untyped arguments so one Runnable can later do one of three things:
 * call k.a, pass a string and a config snapshot to a BiConsumer, or remove a rewards animation
 * view from its container.
 */
package app.ads.tasks

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.RewardsAnimBinding
import com.google.android.gms.common.util.BiConsumer
import com.vungle.ads.internal.load.k
import com.vungle.ads.internal.load.l_2
import com.vungle.ads.internal.model.j3_2
import com.vungle.ads.internal.network.o_2
import config.ConfigSnapshot

/**
 * Runs one of several deferred callbacks, chosen by [kind].
 */
class CallbackRunnable(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) :
    Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every kind other than 0 or 1 takes the view-removal branch. A kind paired with the wrong
        // argument types throws ClassCastException only when run.
        when (kind) {
            0 -> k.a(first as l_2, second as j3_2, third as o_2)
            1 -> (first as BiConsumer<String, ConfigSnapshot>).accept(second as String, third as ConfigSnapshot)
            else -> {
                val container = first as LinearLayout
                val binding = second as RewardsAnimBinding
                // third may be null only if the container still has children after the removal;
                // otherwise the cast to ViewGroup fails.
                val parent = third as View?
                container.removeView(binding.root)
                // Drop the emptied container from its parent.
                if (container.childCount == 0) {
                    (parent as ViewGroup).removeView(container)
                }
            }
        }
    }
}
