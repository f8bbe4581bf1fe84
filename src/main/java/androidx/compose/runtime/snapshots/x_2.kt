package androidx.compose.runtime.snapshots

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A snapshot observer as the merged apply callback (u_2 kind 0) feeds it: applied sets queue up in
 * [pendingChanges]; claimDrain() tells whether a drain must be scheduled (none is pending yet);
 * [onChangedExecutor] runs the drain (v_2) where the observer wants its notifications.
 */
abstract class x_2(@JvmField val onChangedExecutor: (() -> Unit) -> Any?) {
    @JvmField
    val pendingChanges = AtomicReference<Any?>(null)

    private val scheduled = AtomicBoolean(false)

    fun claimDrain(): Boolean = scheduled.compareAndSet(false, true)

    /** Takes the queued changes and hands them to [onChanges]. */
    fun drainChanges() {
        scheduled.set(false)
        val changes = pendingChanges.getAndSet(null) ?: return
        @Suppress("UNCHECKED_CAST")
        val sets: List<Set<*>> = if (changes is Set<*>) listOf(changes) else changes as List<Set<*>>
        sets.forEach { onChanges(it) }
    }

    protected abstract fun onChanges(changed: Set<*>)
}

/** Drains the observer's queued changes (kind 0). */
class v_2(private val observer: x_2, private val kind: Int) : () -> Unit {
    override fun invoke() = observer.drainChanges()
}
