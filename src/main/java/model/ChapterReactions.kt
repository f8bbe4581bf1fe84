package model

/** A chapter's reactions: their total, the items, and the users shown beside them. */
data class ChapterReactions(val total: Int, val items: List<ReactionItem>, val users: List<Any>)
