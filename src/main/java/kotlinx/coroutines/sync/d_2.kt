package kotlinx.coroutines.sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * The app's mutex under its short name (merged code, not the library's API): kotlinx's Mutex,
 * with [owner] the owner it was locked for; [OWNER] updates that field.
 */
class d_2(locked: Boolean = false) : Mutex by Mutex(locked) {
    @Volatile
    @JvmField
    var owner: Any? = null

    companion object {
        @JvmField
        val OWNER: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}
