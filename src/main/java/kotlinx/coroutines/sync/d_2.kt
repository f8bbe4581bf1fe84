package kotlinx.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * The app's mutex under its short name (merged code, not the library's API): kotlinx's Mutex,
 * with [owner] the owner it was locked for; [h] updates that field, [b] unlocks.
 */
class d_2(locked: Boolean = false) : Mutex by Mutex(locked) {
    @Volatile
    @JvmField
    var owner: Any? = null

    /** Unlocks the mutex for [owner] (null: any owner). */
    fun b(owner: Any?) = unlock(owner)

    companion object {
        @JvmField
        val h: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}
