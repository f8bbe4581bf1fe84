/*
 * Holds one word of text: its offset and length, its paragraph-edge, break, justify and hyphen
 * flags, and its characters.
 */
package reader.text

data class TextWord(
    val offsetInText: Int,
    val length: Int,
    val startOfParagraph: Boolean,
    val endOfParagraph: Boolean,
    val allowBreak: Boolean,
    val allowJustify: Boolean,
    val hyphen: Boolean,
    val text: CharSequence
) {
    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore it, and every new
     * instance, a copy included, starts at 0.
     */
    var width: Float = 0f // Do not include in copy
}
