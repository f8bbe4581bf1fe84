package app.model

/**
 * The support team's reply to a feedback; replyImages are the addresses of its images.
 */
class CommentReply(
    val admName: String,
    val admContent: String,
    val admCtime: String,
    val admTimestamp: Long,
    val replyImages: List<String>
)
