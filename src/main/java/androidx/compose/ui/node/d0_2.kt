package androidx.compose.ui.node

/** A layout node as the depth-sorted set keeps it: its [depth] in the tree; isAttached() tells whether it is attached. */
abstract class d0_2 {
    abstract val depth: Int

    abstract fun isAttached(): Boolean
}
