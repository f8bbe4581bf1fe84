package reader.text

/**
 * One laid-out line: its words, where it starts in the source text, its paragraph, and its width
 * (with the indent on a paragraph's first line). top is set when the line is placed on a page.
 */
class TextLine(
    val words: List<TextWord>,
    val paragraphStart: Boolean,
    val paragraphEnd: Boolean,
    val offsetInText: Int,
    val paragraphIndex: Int,
    val width: Float
) {
    var top: Float = 0f
}
