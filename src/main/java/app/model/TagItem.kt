/*
 * Pairs a tag name with the number of books counted under it.
 */
package app.model

data class TagItem (val tagName: String, val bookNum: Int)
