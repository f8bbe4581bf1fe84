package androidx.compose.runtime.snapshots

/**
 * The app's record of open snapshots (merged code under a short name; Compose keeps its own
 * internal one): [openIds], the ids of the open snapshots, is replaced only while holding [lock].
 */
object l_2 {
    @JvmField
    val lock = Any()

    @JvmField
    var openIds = j()
}

/** An immutable set of snapshot ids; [plus] gives the set with one more id. */
class j(private val ids: Set<Long> = emptySet()) {
    fun plus(id: Long): j = j(ids + id)
}

/** A snapshot as the app's callbacks build it: [id] is its id. */
abstract class g_2 {
    abstract fun id(): Long
}
