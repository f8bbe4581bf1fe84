package androidx.compose.ui.graphics

/** A path over the platform's [internalPath], as the merged text code builds selection paths; translate(offset) moves it by a packed (x, y). */
class k(@JvmField val internalPath: android.graphics.Path = android.graphics.Path()) {
    fun translate(offset: Long) {
        val x = java.lang.Float.intBitsToFloat((offset shr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt())
        internalPath.offset(x, y)
    }
}
