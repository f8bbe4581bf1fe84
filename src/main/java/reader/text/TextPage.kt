/*
 * Groups a page's index, its lines, start offset, remaining space and total height.
 */
package reader.text

data class TextPage(
    val indexOfPage: Int,
    val lines: MutableList<reader.text.TextLine>,
    val offsetInText: Int,
    val remainingSpace: Float,
    val totalHeight: Float
)
