package androidx.compose.ui.text

/** Compose's TextRange constructor under the short name the merged code uses: [textRange] packs start and end (see q0_2). */
object h0_2 {
    @JvmStatic
    fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
