package androidx.swiperefreshlayout.widget

/** SwipeRefreshLayout's refresh listener under the short name the merged code uses: [b] is the pull-to-refresh. */
fun interface h_2 {
    fun b()
}
