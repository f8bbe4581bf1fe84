package app.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

/** Colours the keywords of a search inside a book's name or intro. */
object KeywordHighlighter {
    @JvmStatic
    fun highlightKeywords(s: String, keyWords: String): SpannableStringBuilder {
        if ("#FFC79E63".isBlank()) {
            throw IllegalArgumentException("color is empty")
        }
        val builder = SpannableStringBuilder(s)
        // split on anything that is not a digit, a latin letter or a CJK ideograph
        val words = Regex("[^0-9a-zA-Z\u4e00-\u9fa5]").split(keyWords, 0)
        val size = words.size
        val alternation = StringBuilder("(")
        words.forEachIndexed { index, word ->
            if (word.length != 0 && !word.isBlank()) {
                alternation.append(word)
                if (index < size - 1) {
                    alternation.append("|")
                }
            }
        }
        val patternText = alternation.append(")").toString()
        // Each keyword becomes a regex alternative. Splitting has already removed every
        // character except digits, Latin letters and CJK ideographs, so no regex
        // metacharacters remain. Matching ignores case.
        val matcher = Pattern.compile(patternText, Pattern.CASE_INSENSITIVE).matcher(s)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Each match gets its own span instance. With INCLUSIVE_EXCLUSIVE, text inserted
            // at the start of a match takes the color but text inserted at its end does not.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#FFC79E63")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
