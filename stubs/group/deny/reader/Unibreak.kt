// Stand-in for the reader's libunibreak binding (a native library that can't be had here): the
// line and word break opportunities of a text, found with java.text.BreakIterator.
package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

object Unibreak {
    const val LINEBREAK_MUSTBREAK = 0
    const val LINEBREAK_ALLOWBREAK = 1
    const val LINEBREAK_NOBREAK = 2
    const val LINEBREAK_INSIDEACHAR = 3
    const val LINEBREAK_INDETERMINATE = 4
    const val WORDBREAK_BREAK = 0
    const val WORDBREAK_NOBREAK = 1
    const val WORDBREAK_INSIDEACHAR = 2

    /** breaks[i] tells whether a line may break after text[i]; the text's end is a forced break. */
    @JvmStatic
    fun setLineBreakString(text: String, lang: String, breaks: ByteArray) {
        fill(text, BreakIterator.getLineInstance(locale(lang)), breaks, LINEBREAK_ALLOWBREAK, LINEBREAK_NOBREAK, LINEBREAK_INSIDEACHAR)
        for (i in text.indices) {
            val c = text[i]
            if (c == '\n' || (c == '\r' && text.getOrNull(i + 1) != '\n') || i == text.length - 1) {
                breaks[i] = LINEBREAK_MUSTBREAK.toByte()
            } else if (c == '\r') {
                breaks[i] = LINEBREAK_NOBREAK.toByte()
            }
        }
    }

    /** breaks[i] tells whether a word ends after text[i]. */
    @JvmStatic
    fun setWordBreaks(text: String, lang: String, breaks: ByteArray) {
        fill(text, BreakIterator.getWordInstance(locale(lang)), breaks, WORDBREAK_BREAK, WORDBREAK_NOBREAK, WORDBREAK_INSIDEACHAR)
    }

    private fun fill(text: String, iterator: BreakIterator, breaks: ByteArray, at: Int, none: Int, inside: Int) {
        for (i in text.indices) {
            breaks[i] = (if (Character.isHighSurrogate(text[i])) inside else none).toByte()
        }
        iterator.setText(text)
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            if (end > 0 && end <= text.length) breaks[end - 1] = at.toByte()
            end = iterator.next()
        }
    }

    private fun locale(lang: String): Locale = if (lang.isEmpty()) Locale.ROOT else Locale.forLanguageTag(lang)
}
