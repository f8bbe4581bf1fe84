package app.model

import com.elritix.domain.model.Image

/**
 * replyImages may contain null entries, so callers must skip them.
 */
class CommentReply(
    val admName: String,
    val admContent: String,
    val admCtime: String,
    val admTimestamp: Long,
    val replyImages: List<Image?>
)
