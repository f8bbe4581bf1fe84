package model

/** One reaction under a chapter: its id, how many readers gave it, and whether the user did. */
data class ReactionItem(val id: Int, val count: Int, val isMine: Boolean)
