package typesetting

import group.deny.reader.Unibreak
import reader.text.TextLine
import reader.text.TextPage
import reader.text.TextWord

/**
 * The reader's typesetter: splits text into words at break opportunities, wraps the measured
 * words into lines and stacks the lines into pages.
 */
object TextTypesetter {

    /** Width of the hyphen drawn after a word split inside; set from the paint before wrapLines. */
    @JvmField
    var hyphenWidth = 0f

    /** Words end where a word or line may break; a forced break ends the paragraph and drops its CR/LF. */
    @JvmStatic
    fun breakText(text: String, lang: String): ArrayList<TextWord> {
        val wordBreaks = ByteArray(text.length)
        Unibreak.setWordBreaks(text, lang, wordBreaks)
        val lineBreaks = ByteArray(text.length)
        Unibreak.setLineBreakString(text, lang, lineBreaks)
        val words = ArrayList<TextWord>()
        var start = 0
        var paragraphStart = true
        for (i in text.indices) {
            val line = lineBreaks[i].toInt()
            val mustBreak = line == Unibreak.LINEBREAK_MUSTBREAK || line == Unibreak.LINEBREAK_INDETERMINATE
            val wordBreak = wordBreaks[i].toInt() == Unibreak.WORDBREAK_BREAK
            if (!wordBreak && !mustBreak) continue
            val word = if (mustBreak) text.subSequence(start, i + 1).trimEnd('\n', '\r') else text.subSequence(start, i + 1)
            val allowBreak = line == Unibreak.LINEBREAK_ALLOWBREAK || mustBreak
            val allowJustify = wordBreak || line == Unibreak.LINEBREAK_ALLOWBREAK
            words.add(TextWord(start, word.length, paragraphStart, mustBreak, allowBreak, allowJustify, false, word))
            start = i + 1
            paragraphStart = mustBreak
        }
        return words
    }

    /**
     * Collects measured words into lines no wider than width. Words up to the next break
     * opportunity move together; indent widens the first line of each paragraph.
     */
    @JvmStatic
    fun wrapLines(words: List<TextWord>, indent: Float, width: Float): ArrayList<TextLine> {
        val lines = ArrayList<TextLine>()
        var line = ArrayList<TextWord>()
        val group = ArrayList<TextWord>()
        var groupWidth = 0f
        var lineWidth = 0f
        var lineStart = 0
        var groupStart = 0
        var paragraphIndex = 0
        var paragraphStart = true
        for (word in words) {
            if (group.isEmpty()) {
                groupStart = word.offsetInText
                if (line.isEmpty()) {
                    lineStart = groupStart
                    lineWidth = if (word.startOfParagraph) indent else 0f
                }
            }
            group.add(word)
            groupWidth += word.width
            if (!word.allowBreak && !word.endOfParagraph) continue
            val hyphen = if (word.hyphen) hyphenWidth else 0f
            if (line.isNotEmpty() && lineWidth + groupWidth + hyphen > width) {
                lines.add(TextLine(line, paragraphStart, false, lineStart, paragraphIndex, lineWidth))
                line = ArrayList()
                lineWidth = 0f
                lineStart = groupStart
                paragraphStart = false
            }
            line.addAll(group)
            lineWidth += groupWidth
            group.clear()
            groupWidth = 0f
            if (word.endOfParagraph) {
                lines.add(TextLine(line, paragraphStart, true, lineStart, paragraphIndex, lineWidth))
                line = ArrayList()
                paragraphIndex++
                paragraphStart = true
            }
        }
        line.addAll(group)
        if (line.isNotEmpty()) {
            lines.add(TextLine(line, paragraphStart, true, lineStart, paragraphIndex, lineWidth + groupWidth))
        }
        return lines
    }

    /**
     * Stacks lines into pages of the given height, the first page starting below the title.
     * A line is followed by lineSpacing, or by (paragraphSpacing + lineSpacing) * spacingScale at
     * a paragraph's end.
     */
    @JvmStatic
    fun paginate(
        titleHeight: Float,
        pageHeight: Float,
        lines: List<TextLine>,
        lineHeight: Float,
        lineSpacing: Float,
        paragraphSpacing: Float,
        spacingScale: Float
    ): ArrayList<TextPage> {
        val pages = ArrayList<TextPage>()
        var page = ArrayList<TextLine>()
        var y = titleHeight
        for (line in lines) {
            if (page.isNotEmpty() && y + lineHeight > pageHeight) {
                pages.add(TextPage(pages.size, page, page[0].offsetInText, pageHeight - y, y))
                page = ArrayList()
                y = 0f
            }
            line.top = y
            page.add(line)
            y += lineHeight + if (line.paragraphEnd) (paragraphSpacing + lineSpacing) * spacingScale else lineSpacing
        }
        if (page.isNotEmpty()) {
            pages.add(TextPage(pages.size, page, page[0].offsetInText, pageHeight - y, y))
        }
        return pages
    }
}
