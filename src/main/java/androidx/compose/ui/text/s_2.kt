package androidx.compose.ui.text

/**
 * One paragraph of a multi-paragraph text: [a] the paragraph, [b] and [c] where it starts and ends
 * in the whole text, [f] its top; d(index) turns a whole-text index into one in the paragraph.
 */
class s_2(@JvmField val a: Paragraph, @JvmField val b: Int, @JvmField val c: Int, @JvmField val f: Float) {
    fun d(index: Int): Int = index.coerceIn(b, c) - b

    /** A paragraph's text [e] and its laid-out form [d]. */
    class Paragraph(@JvmField val e: CharSequence, @JvmField val d: Any)
}
