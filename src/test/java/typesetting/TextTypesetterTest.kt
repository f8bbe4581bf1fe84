package typesetting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The reader's page engine: words, lines and pages of a chapter's text. */
class TextTypesetterTest {
    private fun lines(text: String, width: Float, indent: Float = 0f) =
        TextTypesetter.wrapLines(TextTypesetter.breakText(text, "en").onEach { it.width = it.length * 10f }, indent, width)

    @Test fun chapterTextWrapsIntoLinesAndStacksIntoPages() {
        val text = "one two three four\nfive six"
        val lines = lines(text, 100f, indent = 20f)
        // "one two " fits after the indent (20 + 80), "three " does not; the paragraph's end closes its line.
        assertEquals(listOf("one two ", "three four", "five six"), lines.map { l -> l.words.joinToString("") { it.text } })
        assertEquals(listOf(0, 8, 19), lines.map { it.offsetInText })
        assertEquals(listOf(0, 0, 1), lines.map { it.paragraphIndex })
        assertEquals(listOf(true, false, true), lines.map { it.paragraphStart })
        assertEquals(listOf(false, true, true), lines.map { it.paragraphEnd })
        assertEquals(100f, lines[0].width)

        // Lines 20 high, 5 apart, 10 more after a paragraph; the title takes 30 of the first page.
        val pages = TextTypesetter.paginate(30f, 80f, lines, 20f, 5f, 10f, 1f)
        assertEquals(2, pages.size)
        assertEquals(listOf(30f, 55f), pages[0].lines.map { it.top })
        assertEquals(19, pages[1].offsetInText)
        assertEquals(0f, pages[1].lines[0].top)
        assertEquals(1, pages[1].indexOfPage)
    }

    @Test fun longWordsBlankLinesAndEmptyText() {
        // A word wider than the line stands alone on its line; a line taller than the page gets a page of its own.
        val wide = lines("abcdefghijkl ab", 50f)
        assertEquals(listOf("abcdefghijkl ", "ab"), wide.map { l -> l.words.joinToString("") { it.text } })
        assertEquals(2, TextTypesetter.paginate(0f, 10f, wide, 20f, 0f, 0f, 1f).size)
        // A blank line between paragraphs is an empty paragraph of its own.
        assertEquals(listOf(0, 1, 2), lines("a\n\nb", 100f).map { it.paragraphIndex })
        assertTrue(TextTypesetter.paginate(0f, 100f, lines("", 100f), 20f, 0f, 0f, 1f).isEmpty())
    }
}
