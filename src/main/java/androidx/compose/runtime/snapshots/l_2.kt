package androidx.compose.runtime.snapshots

/**
 * The app's record of open snapshots (merged code under a short name; Compose keeps its own
 * internal one): [d], the ids of the open snapshots, is replaced only while holding [c].
 */
object l_2 {
    @JvmField
    val c = Any()

    @JvmField
    var d = j()
}

/** An immutable set of snapshot ids; [e] gives the set with one more id. */
class j(private val ids: Set<Long> = emptySet()) {
    fun e(id: Long): j = j(ids + id)
}

/** A snapshot as the app's callbacks build it: [g] is its id. */
abstract class g_2 {
    abstract fun g(): Long
}
