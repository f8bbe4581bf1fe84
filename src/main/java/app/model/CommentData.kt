/*
 * Holds only a comment's string ID as an immutable value.
 */
package app.model

data class CommentData(
    val commentId :String
)
