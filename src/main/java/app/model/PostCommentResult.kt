/*
 * Bundles a numeric code and description with comment data that may be null.
 */
package app.model

data class PostCommentResult(val code: Int, val desc: String, val data: CommentData?)
