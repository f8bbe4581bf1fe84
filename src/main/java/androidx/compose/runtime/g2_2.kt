package androidx.compose.runtime

/**
 * A cursor over a slot table's groups, as the merged slot walker reads it: [currentGroup] the
 * current group, [currentEnd] the end of it; skipToGroupEnd() skips to the group's end,
 * isNode(group) tells whether that group is a node, endGroup() leaves the group.
 */
abstract class g2_2 {
    @JvmField
    var currentGroup: Int = 0

    @JvmField
    var currentEnd: Int = 0

    abstract fun skipToGroupEnd()

    abstract fun isNode(group: Int): Boolean

    abstract fun endGroup()
}
