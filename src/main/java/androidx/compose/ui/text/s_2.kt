package androidx.compose.ui.text

/**
 * One paragraph of a multi-paragraph text: the [paragraph], where it starts and ends in the whole
 * text ([startIndex], [endIndex]) and its [top]; toLocalIndex turns a whole-text index into one in
 * the paragraph.
 */
class s_2(@JvmField val paragraph: Paragraph, @JvmField val startIndex: Int, @JvmField val endIndex: Int, @JvmField val top: Float) {
    fun toLocalIndex(index: Int): Int = index.coerceIn(startIndex, endIndex) - startIndex

    /** A paragraph's [text] and its laid-out form [layout]. */
    class Paragraph(@JvmField val text: CharSequence, @JvmField val layout: Any)
}
