package data

/** The reply list's title row: how many replies there are and the sort picked (0 latest, 1 most liked). */
data class CommentDetailReplyTitle(val count: Int, val type: Int)
