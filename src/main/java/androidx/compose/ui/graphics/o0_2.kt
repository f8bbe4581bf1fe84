package androidx.compose.ui.graphics

/** Path operations: c(path, other) adds other to path. */
object o0_2 {
    @JvmStatic
    fun c(path: k, other: k) = path.internalPath.addPath(other.internalPath)
}
