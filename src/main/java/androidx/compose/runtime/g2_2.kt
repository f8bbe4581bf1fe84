package androidx.compose.runtime

/**
 * A cursor over a slot table's groups, as the merged slot walker reads it: [v] the current
 * group, [u] the end of it; L() skips to the group's end, x(group) tells whether that group is a
 * node, j() leaves the group.
 */
abstract class g2_2 {
    @JvmField
    var v: Int = 0

    @JvmField
    var u: Int = 0

    abstract fun L()

    abstract fun x(group: Int): Boolean

    abstract fun j()
}
