/*
 * Immutable value; every field has a default, so any may be omitted.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

data class ReaderCommentClickData (
    val clickComment: Boolean = false,
    val indexOfParagraph: Int = 0,
    val content: String = "",
    val firstParagraphEmpty: Boolean = false
)
