package androidx.compose.ui.graphics

/** Path operations: addPath(path, other) adds other to path. */
object o0_2 {
    @JvmStatic
    fun addPath(path: k, other: k) = path.internalPath.addPath(other.internalPath)
}
