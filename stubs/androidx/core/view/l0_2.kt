package androidx.core.view

/** Stand-in for a library internal under a short name no served jar has: a horizontal scroll's progress and limit callbacks, only the members the app's merged AppUtils implements. */
interface l0_2 {
    fun onScrollProgress(state: Int, width: Int, left: Int, offsetPx: Int)
    fun onScrollLimit(state: Int, width: Int, left: Int, direct: Boolean)
}
