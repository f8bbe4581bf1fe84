package androidx.compose.ui.node

/** Layout node ordering: [depthComparator] sorts by depth, then by identity so that distinct nodes never compare equal. */
object l_2 {
    @JvmField
    val depthComparator: Comparator<d0_2> = Comparator { first, second ->
        val byDepth = first.depth.compareTo(second.depth)
        if (byDepth != 0) byDepth else System.identityHashCode(first).compareTo(System.identityHashCode(second))
    }
}
