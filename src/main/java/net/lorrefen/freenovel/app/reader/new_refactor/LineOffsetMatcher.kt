package net.lorrefen.freenovel.app.reader.new_refactor

import reader.text.TextLine

/**
 * Compares a text line's top offset with a given vertical position.
 *
 * Returns 0 if the line spans that position,
 * 1 if the line starts below it,
 * or -1 otherwise.
 */
class LineOffsetMatcher(private val y: Float, private val textView: PageItemTextView) : Function1<TextLine, Int> {

    override fun invoke(t: TextLine): Int {
        val off = t.top
        return when {
            // A line matches when the position lies between its top and top plus selectionHeight,
            // both ends included.
            off <= y && textView.selectionHeight + off >= y -> 0
            off > y -> 1
            else -> -1
        }
    }
}
