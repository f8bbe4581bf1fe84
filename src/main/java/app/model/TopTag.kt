/*
 * Value pair of a tag name and its app link, where equality compares both.
 */
package app.model

data class TopTag(
    val appLink: String,
    val tagName: String
)
